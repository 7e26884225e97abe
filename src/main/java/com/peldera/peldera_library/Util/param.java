package com.peldera.peldera_library.Util;

/** One name/value pair of a form-encoded request. */
public class param {

    private final String name, value;

    public param(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}

/*
 * Holds one transaction's id, offer name, amount and status in final fields. Because it is
 * Serializable, a whole instance can travel as an Intent extra, which YourCoins_peldera does for a
 * clicked row.
 */
package com.peldera.peldera_library.Util;

import java.io.Serializable;

/** One of the user's transactions, passed whole to the missing-credit screen. */
public class Transaction implements Serializable {

    private final String id, oname, status;
    private final int amount;

    public Transaction(String id, String oname, int amount, String status) {
        this.id = id;
        this.oname = oname;
        this.amount = amount;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public String getOname() {
        return oname;
    }

    public int getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }
}

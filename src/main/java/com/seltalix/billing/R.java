package com.seltalix.billing;

public final class R {
	private R() {
	}
}

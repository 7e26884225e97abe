/* Stand-in for the Tapjoy SDK (see README): only the members TapJoyModule calls. */
package com.tapjoy;

/** A purchase or reward the content asks for; the stand-in's content asks for none. */
public interface TJActionRequest {
}

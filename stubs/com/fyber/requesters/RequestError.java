/* Stand-in for the Fyber offer wall SDK (see README): only the members FyberBridge calls. */
package com.fyber.requesters;

public class RequestError {
  private final String description;

  RequestError(String description) {
    this.description = description;
  }

  public String getDescription() {
    return description;
  }
}

/* Stand-in for the AdGem SDK (see README): only the members AdGemBridge calls. */
package com.adgem.android;

public class PlayerMetadata {
  final String id;

  private PlayerMetadata(String id) {
    this.id = id;
  }

  public static class Builder {
    private String id;

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public PlayerMetadata build() {
      return new PlayerMetadata(id);
    }
  }
}

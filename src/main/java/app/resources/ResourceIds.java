/*
 * Keeps a style resource ID in a static, non-final int field.
 */
package app.resources;

public final class ResourceIds {
  public static final class Styles {
    public static int Theme_MaterialComponents_NoActionBar = 2131952246;
  }
}

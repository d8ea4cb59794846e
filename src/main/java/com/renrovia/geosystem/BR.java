package com.renrovia.geosystem;

/**
 * A class that contains Application unique IDs generated per Field in Data Binding
 * <p>You can use any of these fields via Reflection API.</p>
 *
 * <pre><code>
 *   try {
 *     Field f = BR.class.getDeclaredField("firstName");
 *     brId = f.getInt(null);
 *   } catch (Exception e) {
 *     e.printStackTrace();
 *   }
 * </code></pre>
 */
public class BR {
  /**
   * Zero is the reserved id meaning all bindable properties changed.
   */
  public static final int _all = 0;
}

/* Stand-in for the ConvenientBanner library's item click listener, under the name the pages use. */
package com.bigkoo.convenientbanner.listener;

public interface a_2 {
    void a(int position);
}

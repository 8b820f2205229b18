// Stand-in for banner 1.x's Transformer: the page-turn animations; only the plain default is used.
package com.youth.banner;

public class Transformer {
    public static final Class<Transformer> Default = Transformer.class;
}

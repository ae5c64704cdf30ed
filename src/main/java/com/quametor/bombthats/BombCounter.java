/*
 * Keeps a number for one FuseBomb.BombKind and shows it through label, built from the digits 0 to
 * 9. add and subtract change count and refresh the label, but subtract calls e_() instead once
 * count falls below 1, for example 2 minus 3.
 */
package com.quametor.bombthats;

import org.andengine.opengl.c.d.b;

public class BombCounter extends org.andengine.c.f.d {

    public FuseBomb.BombKind kind;
    /**
     * Starts at 1, and the constructor's refreshLabel call puts that value on the label at once.
     */
    public int count = 1;
    org.andengine.c.g.b_2 label;

    public BombCounter(FuseBomb.BombKind kind, float pX, float pY, b pTextureRegion, org.andengine.opengl.e.e pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);

        b(770, 32970);

        this.kind = kind;
        label = new org.andengine.c.g.b_2(-30,an() - 60, GameResources.getInstance().erwinStrokedFont40,
                "0123456789", 10, new org.andengine.c.g.c(org.andengine.c.g.a_2.WORDS,ao(),
                org.andengine.g.b_2.RIGHT), GameResources.getInstance().activity.n());
        label.b_(0.75f);
        label.k(8);
        label.m(1.2f);
        label.b(770, 32970);
        b(label);
        refreshLabel();
    }

    public void onInit() {
    }

    public void refreshLabel(){
        label.a(String.valueOf(count));
    }
    public void add(int pCount){
        count += pCount;
        refreshLabel();
    }
    public void subtract(int pCount){
        count -= pCount;
        if(count < 1) e_();
        else refreshLabel();
    }

}

package com.quametor.bombthats;

/**
 * Pool of FuseBomb instances. The constructor calls a(4).
 */
public class BombPool extends org.andengine.g.a.e.a<FuseBomb> {

    /**
     * CONSTRUCTOR
     */
    public BombPool(){
        a(4);
    }
    /**
     * METHODS
     * */

    @Override
    protected void a(FuseBomb pBomb) {
        deactivate(pBomb);
    }

    @Override
    protected FuseBomb b() {
        return createBomb();
    }

    @Override
    protected void b(FuseBomb pBomb) {
        activate(pBomb);

    }


    protected FuseBomb createBomb(){
        // Each pooled bomb hands itself to LevelScene.detonateBomb when it explodes.
        FuseBomb temp =  new FuseBomb(0, 0, GameResources.getInstance().bombRegion1, GameResources.getInstance().vertexBufferObjectManager, 0, 0){
            @Override
            public void explode() {
                LevelScene.detonateBomb(this);
            }
        };
        return temp;
    }

    protected void deactivate(FuseBomb pBomb){
        pBomb.e(true);
        pBomb.c(false);
    }

    protected void activate(FuseBomb pBomb){
        pBomb.e(false);
        pBomb.c(true);
        // reset runs last, after both flags change, so an obtained bomb is cleared before it is used.
        pBomb.reset();
    }
}

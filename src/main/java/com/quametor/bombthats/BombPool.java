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
        activate(pBomb);
    }

    @Override
    protected FuseBomb b() {
        return createBomb();
    }

    @Override
    protected void b(FuseBomb pBomb) {
        deactivate(pBomb);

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

    protected void activate(FuseBomb pBomb){
        pBomb.e(true);
        pBomb.c(false);
    }

    protected void deactivate(FuseBomb pBomb){
        pBomb.e(false);
        pBomb.c(true);
        // reset runs last, after both flags change, so a returned bomb is cleared before it can be
        // handed out again.
        pBomb.reset();
    }
}

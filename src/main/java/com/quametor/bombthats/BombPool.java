package com.quametor.bombthats;

/**
 * Pool of Bomb2 instances. The constructor calls a(4).
 */
public class BombPool extends org.andengine.g.a.e.a<Bomb2> {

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
    protected void a(Bomb2 pBomb2) {
        activate(pBomb2);
    }

    @Override
    protected Bomb2 b() {
        return createBomb();
    }

    @Override
    protected void b(Bomb2 pBomb2) {
        deactivate(pBomb2);

    }


    protected Bomb2 createBomb(){
        // Each pooled bomb hands itself to LevelScene.detonateBomb when it explodes.
        Bomb2 temp =  new Bomb2(0, 0, GameResources.getInstance().bombRegion1, GameResources.getInstance().vbom, 0, 0){
            @Override
            public void explode() {
                LevelScene.detonateBomb(this);
            }
        };
        return temp;
    }

    protected void activate(Bomb2 pBomb2){
        pBomb2.e(true);
        pBomb2.c(false);
    }

    protected void deactivate(Bomb2 pBomb2){
        pBomb2.e(false);
        pBomb2.c(true);
        // reset runs last, after both flags change, so a returned bomb is cleared before it can be
        // handed out again.
        pBomb2.reset();
    }
}

/*
 * Defines a BombThat that sets its type to SIMPLEGUY and builds container, tile and shadow
 * children, with tile nested in container. On every update tick, if direction is NONE, it picks a
 * new direction with chooseNextMove and calls move. The choice prefers lastDirection while
 * fireTimer is positive, otherwise 80% of the time, and falls back to one random side.
 */
package com.quametor.bombthats;

import android.opengl.GLES20;

public class SimpleGuy extends BombThat{

    public SimpleGuy(float pX, float pY, org.andengine.opengl.c.d.b pTextureRegion, org.andengine.opengl.e.e pVertexBufferObjectManager, float speed, int hp) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager, speed, hp);
        type = CharacterType.SIMPLEGUY;

        a(colorBlue);
        // size starts at 4,11, the same pair tile is placed at. chooseNextMove later sets size.x
        // to 9 for RIGHT and back to 4 for LEFT, alongside container.b(true/false).
        size.set(4,11);

        container = new org.andengine.c.f.d(9,7, GameResources.getInstance().creatureRegion5, GameResources.getInstance().vertexBufferObjectManager);
        tile = new org.andengine.c.f.d(4,11, GameResources.getInstance().creatureRegion6, GameResources.getInstance().vertexBufferObjectManager);
        shadow = new org.andengine.c.f.d(14,32, GameResources.getInstance().creatureRegion7, GameResources.getInstance().vertexBufferObjectManager);
        shadow.m(0.5f);

        b(container);
        container.b(tile);
        b(shadow);

        d(true);

        b(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        startIdleAnimation();
    }

    org.andengine.c.a.h pulseModifier = new org.andengine.c.a.h(new org.andengine.c.a.p(
                                                                        new org.andengine.c.a.o(0.7f, 0.9f, 1f), new org.andengine.c.a.o(0.7f, 1f, 0.9f)));

    @Override
    protected void a(float secondsElapsed) {
        // tick runs before super.a, so a freshly chosen direction is in place for the base update.
        tick(secondsElapsed);

        super.a(secondsElapsed);
    }

    @Override
    public void die(){
        af();

        super.die();
    }

    @Override
    public void tick(float secondsElapsed) {

        // If every try in chooseNextMove is blocked, direction stays NONE, move gets NONE, and the
        // pick repeats on the next tick.
        if(direction==Direction.NONE){
            chooseNextMove();
            move(direction);
        }

        super.tick(secondsElapsed);
    }

    private void chooseNextMove(){
        if(direction == Direction.NONE){
            // While fireTimer is still positive, it keeps heading the same way if that
            // direction is not blocked.
            if(fireTimer > 0 && !isBlocked(lastDirection)){
                direction = lastDirection;
            }
            else if(LevelScene.random.nextInt(10)<8 && !isBlocked(lastDirection))
                direction = lastDirection;
            else {
                // Only one random side is tried per call; if it is blocked, direction stays NONE.
                switch (LevelScene.random.nextInt(4)){
                    case 0:
                        if(!isBlocked(Direction.RIGHT)){
                            direction = Direction.RIGHT;

                            container.b(true);
                            size.x = 9;
                        }
                        break;
                    case 1:
                        if(!isBlocked(Direction.LEFT)){
                            direction = Direction.LEFT;

                            container.b(false);
                            size.x = 4;
                        }
                        break;
                    case 2:
                        if(!isBlocked(Direction.UP)){
                            direction = Direction.UP;
                        }
                        break;
                    case 3:
                        if(!isBlocked(Direction.DOWN)){
                            direction = Direction.DOWN;
                        }
                        break;
                }
            }
        }
    }
}

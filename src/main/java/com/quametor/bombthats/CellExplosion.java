/*
 * One cell of a blast animation, and the place where a blast spreads from cell to cell. The
 * override that takes a loop count queues the explosion sound; the one that takes old and new
 * frame indexes waits for frame 4 and then calls LevelScene.explodeCell on each neighbouring cell
 * that is not a wall, with range reduced by one, so range 2 reaches two cells out and range 0
 * stops. The single-argument override removes the sprite from explosionLayer through a Runnable
 * passed to GameResources' activity.
 */
package com.quametor.bombthats;

import com.quametor.bombthats.effect.Smoke;

class CellExplosion extends Smoke {
    private final float startX;
    private final float startY;
    private final int range;
    private final BombThat.Direction incoming;

    CellExplosion(float pX, float pY, org.andengine.opengl.c.d.c pTiledTextureRegion, org.andengine.opengl.e.e pSpriteVertexBufferObject, float startX, float startY, int range, BombThat.Direction incoming) {
        super(pX, pY, pTiledTextureRegion, pSpriteVertexBufferObject);
        this.startX = startX;
        this.startY = startY;
        this.range = range;
        this.incoming = incoming;
    }

    @Override
    public void a(org.andengine.c.f.a_2 explosion, int loopCount) {
        // Checking contains keeps a single pending copy of the sound, however many cells report at
        // the same time.
        if (!LevelScene.pendingSounds.contains(GameResources.getInstance().bombExplodeSound)) {
            LevelScene.pendingSounds.add(GameResources.getInstance().bombExplodeSound);
        }
        super.a(explosion, loopCount);
    }

    @Override
    public void a(final org.andengine.c.f.a_2 explosion) {
        GameResources.getInstance().activity.a(new Runnable() {
                public void run() {
                    LevelScene.explosionLayer.c(explosion);
                }
            });
    }

    @Override
    public void a(org.andengine.c.f.a_2 explosion, int oldFrameIndex, int newFrameIndex) {
        // Spreading happens only when the animation reaches frame 4; every other frame does nothing.
        if (newFrameIndex != 4) {
            return;
        }
        // The start coordinates are divided by 50 to get the cell (175 gives 3). A box in that
        // cell stops spreading there. Walls are indexed without a bounds check, so a neighbouring
        // index must lie inside the walls array. The direction returned by oppositeDirection for
        // incoming is skipped, so the flame does not go back the way it came.
        int bombX = (int) (startX / 50.0f);
        int bombY = (int) (startY / 50.0f);
        if (range > 0 && !LevelScene.levelMap.boxes[bombX][bombY]) {
            for (BombThat.Direction direction1 : BombThat.Direction.values()) {
                int col2 = 0;
                int row2 = 0;
                switch (direction1) {
                    case UP:
                        row2 = -1;
                        break;
                    case DOWN:
                        row2 = 1;
                        break;
                    case LEFT:
                        col2 = -1;
                        break;
                    case RIGHT:
                        col2 = 1;
                        break;
                }
                if (direction1 !=  BombThat.Direction.NONE && direction1 != LevelScene.oppositeDirection(incoming) && (!LevelScene.levelMap.walls[col2 + bombX][row2 + bombY])) {
                    LevelScene.explodeCell(col2 + bombX, row2 + bombY, range - 1, false, direction1);
                }
            }
        }
    }
}

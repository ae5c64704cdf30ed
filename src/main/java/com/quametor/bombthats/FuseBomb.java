/*
 * A bomb on a 50-unit grid that burns down a fuse, can move cell by cell until something blocks
 * it, and calls explode once triggered. On each update, a(float) handles the fuse, calls explode
 * if triggered and then runs updateMovement. move and stepMove choose the next target cell;
 * updateMovement lands on it and calls stepMove again, so one move keeps going until isBlocked
 * stops it. Blocking combines LevelScene.levelMap, the other FuseBomb children of
 * LevelScene.bombLayer and the BombThat children of LevelScene.creatureLayer. explode is empty
 * here, and BombPool's subclass overrides it to call LevelScene.detonateBomb.
 */
package com.quametor.bombthats;

import com.quametor.bombthats.BombThat.Direction;

public class FuseBomb extends org.andengine.c.f.d {

    /**
     * Lowered by pSecondsElapsed in every update unless it is below zero while idle, so a bomb
     * that is still moving with an expired fuse keeps counting further negative until it lands.
     */
    public float fuseTimer;

    public enum Effect {
        EXPLOSION,
        POISON,
        MONSTER};
    public enum BombKind {
        BOMB,
        BOMBRED,
        BOMBPOISON};

    public int range;

    /**
     * Set by a touch, by an expired fuse while idle, or on landing with an expired fuse; only
     * reset clears it, and while it stays true every update calls explode.
     */
    public  boolean triggered = false;

    // movement
    float speed = 110;
    boolean moving = false;
    Direction direction = Direction.NONE;
    int targetX;
    int targetY;


    //modifier
    org.andengine.c.a.p pulseModifier = new org.andengine.c.a.p(new org.andengine.c.a.o(0.5f, 0.5f, 0.9f),
            new org.andengine.c.a.h(new org.andengine.c.a.p(new org.andengine.c.a.o(0.3f, 0.9f, 0.8f), new org.andengine.c.a.o(0.3f, 0.8f, 0.9f))));

    // spark
    org.andengine.c.f.d sparkSprite = new org.andengine.c.f.d(27, -5, GameResources.getInstance().particleRegion0, GameResources.getInstance().vertexBufferObjectManager);

    org.andengine.c.a.h sparkModifier = new org.andengine.c.a.h(new org.andengine.c.a.p(new org.andengine.c.a.o(0.15f, 0.5f, 1.5f), new org.andengine.c.a.o(0.15f, 1.5f, 0.5f)));



    public FuseBomb(float pX, float pY, org.andengine.opengl.c.d.b pTextureRegion, org.andengine.opengl.e.e pVertexBufferObjectManager,  int pFuse, int pRange) {

        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        fuseTimer = pFuse;
        range = pRange;


        b(pulseModifier);
        pulseModifier.c();
        a(pulseModifier);

        // initialize spark
        b(sparkSprite);
        sparkSprite.b(sparkModifier);
        sparkModifier.c();
        sparkSprite.a(sparkModifier);

    }

    /**
     * Any call here marks the bomb triggered before delegating, so explode comes from the next
     * a(float) update, not from inside this handler.
     */
    @Override
    public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        triggered = true;
        return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
    }

    /**
     * The int cast applies to the sum, then integer division by 50: P() 120 and am() 40 give 140 /
     * 50 = 2.
     */
    public int getColumn(){
        return (int) (P() + am()/2)/ 50;
    }
    public int getRow(){
        return (int) (Q() + an()/2) / 50;
    }

    @Override
    protected void a(float pSecondsElapsed){
        // An idle bomb with a negative fuse triggers; otherwise the fuse drops by the elapsed
        // time, so a fuse of exactly 0 needs one more update to go below zero.
        if(fuseTimer < 0 && direction == Direction.NONE) triggered = true;
        else fuseTimer -= 1 * pSecondsElapsed;

        // explode runs before movement and before super.a, and again on every later update while
        // triggered is still true.
        if(triggered) explode();

        // moving
        updateMovement(pSecondsElapsed);
        super.a(pSecondsElapsed);
    }

    public void explode(){

    }

    /**
     * Short-circuits in the order level map, bombs, creatures, so the layer scans are skipped when
     * the map already blocks the cell.
     */
    boolean isBlocked(Direction pDirection){
        return (isCellBlocked(pDirection) || hitsBomb(pDirection) || hitsMonster(pDirection));
    }

    /**
     * While moving, a direction on the other axis is ignored, but one on the same axis, reversal
     * included, goes straight to stepMove: moving RIGHT, move(UP) is dropped and move(LEFT)
     * retargets at once. NONE reaches neither branch.
     */
    public boolean move(Direction pDirection){

        if(pDirection == Direction.LEFT || pDirection == Direction.RIGHT) {
            if(direction != Direction.UP && direction != Direction.DOWN) stepMove(pDirection);
        }
        else if(pDirection == Direction.UP || pDirection == Direction.DOWN) {
            if(direction != Direction.LEFT && direction != Direction.RIGHT) stepMove(pDirection);
        }
        // if moving return true to state that the bomb is moving and
        // new moving direction can only be set after arriving on a new tile
        return (direction != Direction.NONE);
    }

    /**
     * Each direction targets the neighbouring cell in steps of 50, e.g. UP from row 3 targets 100.
     * If isBlocked returns true, the NONE case sets direction to NONE. rollSound.e() is called on
     * every successful step, including chained ones from updateMovement.
     */
    private void stepMove(Direction pDirection){
        // set flag to notify movement
        switch (pDirection) {
            case NONE:
                direction = pDirection;
                break;
            case UP:
                // get new target and direction
                if (!isBlocked(pDirection)) {
                    targetX = 0;
                    targetY = (getRow() - 1) * 50;
                    direction = pDirection;
                } else stepMove(Direction.NONE);
                break;
            case DOWN:
                // get new target and direction
                if (!isBlocked(pDirection)) {
                    targetX = 0;
                    targetY = (getRow() + 1) * 50;
                    direction = pDirection;
                } else stepMove(Direction.NONE);
                break;
            case LEFT:
                // get new target and direction
                if (!isBlocked(pDirection)) {
                    targetX = (getColumn() - 1) * 50;
                    targetY = 0;
                    direction = pDirection;
                } else stepMove(Direction.NONE);
                break;
            case RIGHT:
                if(!isBlocked(pDirection)) {
                    targetX = (getColumn() + 1) * 50;
                    targetY = 0;
                    direction = pDirection;
                } else stepMove(Direction.NONE);
                break;
        }

        if(direction != Direction.NONE){
            GameResources.getInstance().rollSound.e();
        }
    }

    protected void updateMovement(float pSecondsElapsed){
        /**
        moving at a constant speed,
        check for the geometric becoming smaller than the moving distance for this update cycle
        and then directly move to the new cell. This helps in making the movement look equalized.
         */
        if(direction == Direction.RIGHT){

            // With speed 110 and a 0.016 step the move is 1.76, so within 1.86 of targetX the bomb
            // lands exactly on it, triggers if the fuse has expired, and calls stepMove to try the
            // next cell the same way.
            if(Math.abs(P() - targetX ) < Math.abs(speed * pSecondsElapsed + 0.1f)){
                i(targetX);
                targetX = 0;
                if(fuseTimer < 0) triggered = true;
                k(0);
                stepMove(direction);
            }
            else{
                // k gets R() plus 7.2 times the step, 792 per second at speed 110, and is set back
                // to 0 on each landing; the UP and DOWN branches change it only at landing.
                k(R() + 7.2f * speed * pSecondsElapsed);
                i(P() + speed * pSecondsElapsed);
            }
        }

        if(direction == Direction.LEFT){

            // The LEFT and UP threshold is |-speed·dt + 0.1|, which for the same 1.76 step is
            // 1.66, tighter than the 1.86 used for RIGHT and DOWN.
            if(Math.abs(P() - targetX ) < Math.abs(speed * pSecondsElapsed * -1 + 0.1f)){
                i(targetX);
                targetX = 0;
                k(0);
                if(fuseTimer < 0) triggered = true;
                stepMove(direction);
            }
            else{
                k(R() - 7.2f * speed * pSecondsElapsed);
                i(P() + speed * pSecondsElapsed * -1);
            }
        }

        if(direction == Direction.UP){

            if(Math.abs(Q() - targetY) < Math.abs(speed * pSecondsElapsed * -1 + 0.1f)){
                j(targetY);
                targetY = 0;
                k(0);
                if(fuseTimer < 0) triggered = true;
                stepMove(direction);
            }
            else {
                j(Q() + speed * pSecondsElapsed * -1);
            }
            }

        if(direction == Direction.DOWN){
            if(Math.abs(Q() - targetY) < Math.abs(speed * pSecondsElapsed + 0.1f)){
                j(targetY);
                targetY = 0;
                k(0);
                if(fuseTimer < 0) triggered = true;
                stepMove(direction);
            }
            else {
                j(Q() + speed * pSecondsElapsed);
            }

        }
    }

    /**
     * Starts as blocked, so NONE counts as blocked; each direction asks
     * LevelScene.levelMap.isBlocked about the neighbouring column or row and clears the flag only
     * when that returns false.
     */
    private boolean isCellBlocked(Direction pDirection){

        boolean blocked = true;

        switch (pDirection) {
            case UP:
                if (!LevelScene.levelMap.isBlocked(getColumn(), getRow() - 1))
                    blocked = false;
                break;
            case DOWN:
                if (!LevelScene.levelMap.isBlocked(getColumn(), getRow() + 1))
                    blocked = false;
                break;
            case LEFT:
                if(!LevelScene.levelMap.isBlocked(getColumn() - 1, getRow()))
                    blocked = false;
                break;
            case RIGHT:
                if(!LevelScene.levelMap.isBlocked(getColumn() + 1, getRow()))
                    blocked = false;
                break;
            case NONE:
                break;
        }
        return blocked;

    }

    /**
     * Scans only when bombLayer has children and a direction is given. The probe point is P() and
     * Q() plus half of am() and an(), shifted one 50-unit cell by dx or dy, and every other
     * child's a_ is asked about it; each child must be a FuseBomb or the cast throws.
     */
    public boolean hitsBomb(Direction pDirection){
        boolean checkBombs = false;
        int dx = 0;
        int dy = 0;

        // any bombs nerby?
        if(LevelScene.bombLayer.Z() != 0){
            if(pDirection != Direction.NONE) checkBombs = true;
        }

        if(checkBombs){
            switch (pDirection){
                case NONE:
                    break;
                case UP:
                    dy = -1;
                    break;
                case DOWN:
                    dy = 1;
                    break;
                case LEFT:
                    dx = -1;
                    break;
                case RIGHT:
                    dx = 1;
                    break;
            }
            for(int i = 0; i < LevelScene.bombLayer.Z(); i++){
                if(this != LevelScene.bombLayer.f(i)){
                    if(((FuseBomb)LevelScene.bombLayer.f(i)).a_(P() + (am() * 0.5f) + (dx * 50), Q()
                            + (an() * 0.5f) + (dy * 50))) return true;
                }
            }
        }

        return false;

    }

    /**
     * Same probe as hitsBomb over creatureLayer, without skipping itself, and each child must be a
     * BombThat.
     */
    public boolean hitsMonster(Direction pDirection){
        boolean checkMonsters = false;
        int dx = 0;
        int dy = 0;

        // any monsters nerby?
        if(LevelScene.creatureLayer.Z() != 0){
            if(pDirection != Direction.NONE) checkMonsters = true;
        }

        if(checkMonsters){
            switch (pDirection){
                case NONE:
                    break;
                case UP:
                    dy = -1;
                    break;
                case DOWN:
                    dy = 1;
                    break;
                case LEFT:
                    dx = -1;
                    break;
                case RIGHT:
                    dx = 1;
                    break;
            }
            for(int i = 0; i < LevelScene.creatureLayer.Z(); i++){
                    if(((BombThat)LevelScene.creatureLayer.f(i)).a_(P() + (am() * 0.5f) + (dx * 50), Q()
                            + (an() * 0.5f) + (dy * 50))) return true;
            }
        }

        return false;

    }

    /**
     * Restores the movement and modifier state so a pooled bomb can be reused. Fuse, range and
     * position are left for spawn to set.
     */
    public void reset() {
        b(pulseModifier);
        pulseModifier.c();
        a(pulseModifier);

        sparkSprite.b(sparkModifier);
        sparkModifier.c();
        sparkSprite.a(sparkModifier);

        // With triggered cleared and direction back to NONE, a reused bomb counts its fuse again
        // on the next update instead of exploding or moving.
        triggered = false;
        speed = 110;
        k(0);
        moving = false;
        direction = Direction.NONE;
    }

    /**
     * Sets position, fuse and range only. Other state comes from reset when the pool takes the bomb
     * back.
     */
    public void spawn(float pX, float pY, int pFuse, int pRange){
        d(pX,pY);
        fuseTimer = pFuse;
        range = pRange;

    }

}

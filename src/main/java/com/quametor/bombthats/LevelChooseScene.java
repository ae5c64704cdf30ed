/*
 * Builds the level-selection screen: a tile grid in tileLayer, four column entities holding 15
 * level buttons each, two arrow sprites that shift every column by camera.g() per accepted tap,
 * and header bars in overlayLayer, which is attached last. initScene creates the layers and
 * columns first, because addHeaderBars, addTileGrid and addColumns fill those objects in place;
 * only then are they attached to the scene. Each level button reads gameState to pick a playable,
 * locked or "out soon" form. A playable tap stores its index in gameState.currentLevel and then
 * passes it to SceneManager.startLevel.
 */
package com.quametor.bombthats;

import android.opengl.GLES20;

import org.andengine.b.a.b;

public class LevelChooseScene extends BaseScene {

    org.andengine.c.a_2 tileLayer;
    org.andengine.c.a_2 overlayLayer;

    org.andengine.c.a_2 firstColumn;
    org.andengine.c.a_2 secondColumn;
    org.andengine.c.a_2 thirdColumn;
    org.andengine.c.a_2 fourthColumn;

    org.andengine.c.f.d leftArrow;
    org.andengine.c.f.d rightArrow;

    float columnOffset = (camera.g()/2) - 250 - 5;

    @Override
    public void initScene() {
        game.activity.setFlags(false, false);
        this.g(false);

        overlayLayer = new org.andengine.c.a_2();
        tileLayer = new org.andengine.c.a_2();

        // Columns are spaced camera.g() apart, starting from camera.g()/2 - 250 - 5. With
        // camera.g() at 800, the first values are 145, 945, 1745 and 2545, and each arrow tap
        // moves all four together.
        firstColumn = new org.andengine.c.a_2((camera.g()/2) - 250 - 5, 0);
        secondColumn = new org.andengine.c.a_2((camera.g()/2) - 250 - 5 + camera.g(), 0);
        thirdColumn = new org.andengine.c.a_2((camera.g()/2) - 250 - 5 + camera.g()*2, 0);
        fourthColumn = new org.andengine.c.a_2((camera.g()/2) - 250 - 5 + camera.g()*3, 0);
        secondColumn.d(true);
        firstColumn.d(true);
        thirdColumn.d(true);
        fourthColumn.d(true);

        rightArrow = new org.andengine.c.f.d(camera.g() - game.arrowRegion.f() - 40, camera.h() / 2 - 60, game.arrowRegion, vertexBufferObjectManager){

            @Override
            public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Only firstColumn.ae() is tested, because in this scene all four columns get af()
                // and a new modifier together. The last test is fourthColumn.P() >= camera.g().
                // With camera.g() at 800, and each step landing on its target, the fourth column
                // goes 2545, 1745, 945, 145, so three taps pass and the next is refused.
                if(pSceneTouchEvent.e() == 0 && firstColumn.ae() == 0 && fourthColumn.P() - camera.g() >= 0) {
                    firstColumn.af();
                    secondColumn.af();
                    thirdColumn.af();
                    fourthColumn.af();

                    // Each target is the column's own P() minus camera.g(), read at tap time, so
                    // the four columns keep their camera.g() spacing.
                    firstColumn.a(new org.andengine.c.a.j(0.5f, firstColumn.P(), firstColumn.P() - camera.g(), org.andengine.g.i.a.j.a()));
                    secondColumn.a(new org.andengine.c.a.j(0.5f, secondColumn.P(), secondColumn.P() - camera.g(), org.andengine.g.i.a.j.a()));
                    thirdColumn.a(new org.andengine.c.a.j(0.5f, thirdColumn.P(), thirdColumn.P() - camera.g(), org.andengine.g.i.a.j.a()));
                    fourthColumn.a(new org.andengine.c.a.j(0.5f, fourthColumn.P(), fourthColumn.P() - camera.g(), org.andengine.g.i.a.j.a()));
                }
                return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }

        };
        rightArrow.b(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        rightArrow.b_(0.4f);
        // The two 0.5f steps swap 0.4f and 0.8f, so each loop ends on the 0.4f value set just
        // above.
        rightArrow.a(new org.andengine.c.a.h(new org.andengine.c.a.p(new org.andengine.c.a.a(0.5f, 0.4f, 0.8f), new org.andengine.c.a.a(0.5f, 0.8f, 0.4f))));
        rightArrow.b(true);

        leftArrow = new org.andengine.c.f.d(40, camera.h() / 2 - 60, game.arrowRegion, vertexBufferObjectManager){

            @Override
            public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if(pSceneTouchEvent.e() == 0 && firstColumn.ae() == 0) {
                    // This test reduces to firstColumn.P() < 0. At the starting 145 the left arrow
                    // does nothing; it acts only after at least one right-arrow shift has moved
                    // the first column below zero.
                    if(firstColumn.P() + camera.g() < camera.g()) {
                        firstColumn.af();
                        secondColumn.af();
                        thirdColumn.af();
                        fourthColumn.af();

                        firstColumn.a(new org.andengine.c.a.j(0.5f, firstColumn.P(), firstColumn.P() + camera.g(), org.andengine.g.i.a.j.a()));
                        secondColumn.a(new org.andengine.c.a.j(0.5f, secondColumn.P(), secondColumn.P() + camera.g(), org.andengine.g.i.a.j.a()));
                        thirdColumn.a(new org.andengine.c.a.j(0.5f, thirdColumn.P(), thirdColumn.P() + camera.g(), org.andengine.g.i.a.j.a()));
                        fourthColumn.a(new org.andengine.c.a.j(0.5f, fourthColumn.P(), fourthColumn.P() + camera.g(), org.andengine.g.i.a.j.a()));
                    }
                }
                return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }

        };
        leftArrow.b(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        leftArrow.b_(0.4f);
        leftArrow.a(new org.andengine.c.a.h(new org.andengine.c.a.p(new org.andengine.c.a.a(0.5f, 0.4f, 0.8f), new org.andengine.c.a.a(0.5f, 0.8f, 0.4f))));


        // These three calls fill tileLayer, overlayLayer and the four columns, so they must run
        // after those objects are created and before they are attached below.
        addHeaderBars();
        addTileGrid();
        addColumns();

        b(tileLayer);

        b(firstColumn);
        b(secondColumn);
        b(thirdColumn);
        b(fourthColumn);

        b((org.andengine.c.b_2) rightArrow);
        b((org.andengine.c.b_2) leftArrow);

        b(overlayLayer);

        a((org.andengine.c.d.d) rightArrow);
        a((org.andengine.c.d.d) leftArrow);

        onSceneCreated();
    }

    @Override
    public void onBackKeyPressed() {
        // Back leaves this scene through SceneManager.showMenu, using this scene's engine.
        SceneManager.getInstance().showMenu(engine);
    }

    @Override
    public void enableSound() {

    }

    @Override
    public void disableSound() {

    }

    @Override
    public void enableMusic() {

    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_LEVELCHOOSE;
    }

    @Override
    public void disposeScene() {
        e_();
        al();
    }

    @Override
    public void disableMusic() {

    }

    void onSceneCreated(){

    }

    void addColumns(){
        // Start indices step by 15 because addColumn builds 5 slots of 3 buttons each. The four
        // columns therefore cover indices 0 through 59.
        addColumn(firstColumn, 0);
        addColumn(secondColumn, 15);
        addColumn(thirdColumn, 30);
        addColumn(fourthColumn, 45);
    }

    /**
     * firstLevel is the index of the first level in this column.
     */
    void addColumn(org.andengine.c.a_2 column, int firstLevel){
        // Slot i - firstLevel stacks buttons i, i+5 and i+10. For firstLevel 15, the panel1
        // buttons hold 15-19, the panel2 buttons 20-24 and the panel3 buttons 25-29.
        for(int i = firstLevel; i<(firstLevel + 5); i++){

            // panel1 is offset by (i - firstLevel)*120, giving 0, 120, 240, 360 and 480. panel2
            // and panel3 take 0 and the an() of the panel they are chained under.
            org.andengine.c.f.d panel1 = new org.andengine.c.f.d((i-firstLevel)*120, -10, game.panelRegion, vertexBufferObjectManager);
            org.andengine.c.f.d panel2 = new org.andengine.c.f.d(0, panel1.an(), game.panelRegion, vertexBufferObjectManager);
            org.andengine.c.f.d panel3 = new org.andengine.c.f.d(0, panel2.an(), game.panelRegion, vertexBufferObjectManager);

            panel2.e(-1);
            panel3.e(-1);

            panel1.e(5,0);
            panel2.e(5,0);
            panel3.e(5,0);

            // direction is -1 for even i and 1 for odd i, so neighbouring slots get mirrored
            // values. For i = 3, panel1 gets -2 to 2 and back, panel2 gets 6 to -6 and back, and
            // panel3 gets -8 to 8 and back.
            int direction = 1;
            if(i%2 == 0) direction = -1;

            panel1.a(new org.andengine.c.a.h(new org.andengine.c.a.p(new org.andengine.c.a.m(1.5f, -2*direction, 2*direction, org.andengine.g.i.a.j.a()), new org.andengine.c.a.m(1.5f, 2*direction, -2*direction, org.andengine.g.i.a.j.a()))));
            panel2.a(new org.andengine.c.a.h(new org.andengine.c.a.p(new org.andengine.c.a.m(1.5f, 6*direction, -6*direction, org.andengine.g.i.a.j.a()), new org.andengine.c.a.m(1.5f, -6*direction, 6*direction, org.andengine.g.i.a.j.a()))));
            panel3.a(new org.andengine.c.a.h(new org.andengine.c.a.p(new org.andengine.c.a.m(1.5f, -8*direction, 8*direction, org.andengine.g.i.a.j.a()), new org.andengine.c.a.m(1.5f, 8*direction, -8*direction, org.andengine.g.i.a.j.a()))));

            // Indices at or past gameState.hiddenLevelCount still get a button; createLevelButton
            // decides which kind.
            org.andengine.c.f.d button1 = createLevelButton(i);
            org.andengine.c.f.d button2 = createLevelButton(i+5);
            org.andengine.c.f.d button3 = createLevelButton(i+10);

            button1.d(true);
            button2.d(true);
            button3.d(true);

            // Every button kind goes through a(...) here, not only the playable ones, so the
            // overrides in each kind are reached.
            a((org.andengine.c.d.d) button1);
            a((org.andengine.c.d.d) button2);
            a((org.andengine.c.d.d) button3);

            panel1.b(button1);
            panel2.b(button2);
            panel3.b(button3);

            panel1.b(panel2);
            panel2.b(panel3);

            column.b(panel1);

            panel1.ac();
            panel2.ac();
            panel3.ac();
        }
    }

    /**
     * Builds one of three button kinds from the index. Unlocked and existing levels get a playable
     * button, indices past the last level get an "out soon" placeholder, and the rest get a lock
     * badge.
     */
    org.andengine.c.f.d createLevelButton(final int levelIndex) {
        org.andengine.c.f.d button;
        // Both limits apply. With levelUnlocked 3 and hiddenLevelCount 20, index 3 is playable, 4
        // through 19 get the lock badge, and 20 onward get the placeholder whatever levelUnlocked
        // holds.
        if(levelIndex<= gameState.levelUnlocked && levelIndex < gameState.hiddenLevelCount) {
            button = new org.andengine.c.f.d(-33, game.panelRegion.g() - 40, game.levelButtonRegion, vertexBufferObjectManager){
                @Override
                public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                    // A playable tap needs e() at 0 and both firstColumn and secondColumn
                    // reporting ae() 0. On a match it returns true without calling super.
                    // currentLevel is written before startLevel runs, so it already holds the
                    // index during that call.
                    if(pSceneTouchEvent.e() == 0 && firstColumn.ae() == 0 && secondColumn.ae() == 0) {
                        gameState.currentLevel = levelIndex;
                        SceneManager.getInstance().startLevel(engine, levelIndex);
                        return true;
                    }
                    else return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                }
            };

            // Labels are one-based, so index 0 shows "1".
            org.andengine.c.g.b_2 numberText = new org.andengine.c.g.b_2(0, -11, GameResources.getInstance().erwinStrokedFont45, String.valueOf(levelIndex+1), 2, new org.andengine.c.g.c(org.andengine.c.g.a_2.WORDS, button.ao(), org.andengine.g.b_2.CENTER), vertexBufferObjectManager);

            org.andengine.c.f.d starIcon = new org.andengine.c.f.d(7,49, game.starRegion, vertexBufferObjectManager);
            // Stars are read from gameState.levelStars at the same index, so that list needs an
            // entry for every playable index.
            org.andengine.c.g.b_2 scoreText = new org.andengine.c.g.b_2(starIcon.am()+7, 46, GameResources.getInstance().erwinFont18, String.valueOf(gameState.levelStars.get(levelIndex)), 5, vertexBufferObjectManager);

            button.b(scoreText);
            button.b(starIcon);
            button.b(numberText);
        }
        else if(levelIndex>=gameState.hiddenLevelCount){
            final org.andengine.c.g.b_2 outText = new org.andengine.c.g.b_2(0, 10, GameResources.getInstance().erwinFont25, "out", 3, new org.andengine.c.g.c(org.andengine.c.g.a_2.WORDS, game.lockedButtonRegion.f(), org.andengine.g.b_2.CENTER), vertexBufferObjectManager);
            final org.andengine.c.g.b_2 soonText = new org.andengine.c.g.b_2(0, 30, GameResources.getInstance().erwinFont25, "soon", 4, new org.andengine.c.g.c(org.andengine.c.g.a_2.WORDS, game.lockedButtonRegion.f(), org.andengine.g.b_2.CENTER), vertexBufferObjectManager);

            button = new org.andengine.c.f.d(-33, game.panelRegion.g() - 40, game.lockedButtonRegion, vertexBufferObjectManager) {
                @Override
                public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                    // Unlike the playable button, this handler reacts without checking e() or any
                    // column. It restarts "out" with 0.5f and "soon" with 0.75f, then always
                    // defers to super.
                    outText.af();
                    outText.a(new org.andengine.c.a.o(0.5f,0.5f,1f, org.andengine.g.i.a.d.a()));

                    soonText.af();
                    soonText.a(new org.andengine.c.a.o(0.75f,0.5f,1f, org.andengine.g.i.a.d.a()));
                    return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                }
            };

            button.b(outText);
            button.b(soonText);
        }
        else{
            // The badge is final so that the anonymous handler below can restart it on each touch.
            final org.andengine.c.f.d badge = new org.andengine.c.f.d(20, 10, this.game.lockRegion, vertexBufferObjectManager);

            button = new org.andengine.c.f.d(-33, game.panelRegion.g() - 40, game.lockedButtonRegion, vertexBufferObjectManager) {
                @Override
                public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                    badge.af();
                    badge.a(new org.andengine.c.a.o(0.5f,0.5f,1f, org.andengine.g.i.a.d.a()));
                    return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                }
            };
            button.b(badge);
        }
        return button;
    }

    void addHeaderBars(){
        // Wraps this sprite's drawing in a GL state change
        org.andengine.c.f.d leftPanel = new org.andengine.c.f.d(-1,-1,GameResources.getInstance().overlayRegion0,GameResources.getInstance().vertexBufferObjectManager){
            @Override
            protected void a_(org.andengine.opengl.d.d pGLState, org.andengine.b.a.b pCamera) {
                super.a_(pGLState, pCamera);

                pGLState.d();
            }

            @Override
            protected void b(org.andengine.opengl.d.d pGLState, b pCamera) {
                pGLState.e();
                super.b(pGLState, pCamera);
            }
        };
        // This call must come before rightPanel is built, because rightPanel's first value is read
        // from leftPanel's P() and am() after it.
        leftPanel.b(GameResources.getInstance().camera.g()/2,GameResources.getInstance().camera.h()+4);

        // Mirrored copy placed right of the left panel
        org.andengine.c.f.d rightPanel = new org.andengine.c.f.d(leftPanel.P()+leftPanel.am()-1,-1,GameResources.getInstance().overlayRegion0,GameResources.getInstance().vertexBufferObjectManager){
            @Override
            protected void a_(org.andengine.opengl.d.d pGLState, org.andengine.b.a.b pCamera) {
                super.a_(pGLState, pCamera);

                pGLState.d();
            }

            @Override
            protected void b(org.andengine.opengl.d.d pGLState, b pCamera) {
                pGLState.e();
                super.b(pGLState, pCamera);
            }
        };
        rightPanel.b(GameResources.getInstance().camera.g()/2+4,GameResources.getInstance().camera.h()+4);
        rightPanel.b(true);
        rightPanel.a(new org.andengine.g.d.a(0.0f,0.0f,0.0f));
        leftPanel.a(new org.andengine.g.d.a(0.0f,0.0f,0.0f));
        rightPanel.b_(0.9f);
        leftPanel.b_(0.9f);
        overlayLayer.b(rightPanel);
        overlayLayer.b(leftPanel);
    }


    /*-----------------------------------------------------------------------------------------------------------*/
    /* TILE GRID METHODS & HANDLING \------------------------------------------------------------------------------*/
    /*-----------------------------------------------------------------------------------------------------------*/
    void addTileGrid(){
        // The +6 and the -i shift in x work together. With camera.g() at 800, xSize is 161.2 and
        // tiles start at 0, 160.2, 320.4, 480.6 and 640.8, so the fifth one, xSize wide, ends at
        // 801.8.
        float xSize = (camera.g()+6)/5;
        float ySize = camera.h()/3;
        for(int i =0; i<5; i++){
            for(int j=0; j<3; j++){
                org.andengine.c.f.d tile = new org.andengine.c.f.d(i*xSize-i*1,j*ySize, game.tileRegion, vertexBufferObjectManager);
                tile.a(0.53333336f,0.4f,0.27450982f);
                tile.b(xSize,ySize);
                // Only columns 1 and 3 get b(true), which alternates the five columns.
                if(i%2==1){
                    tile.b(true);
                }
                tileLayer.b(tile);
            }
        }
    }

}

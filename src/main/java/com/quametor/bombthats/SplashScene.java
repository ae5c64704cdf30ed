/*
 * Builds a splash scene from layered pieces: a tiled background, a title, fifteen self-updating
 * bubbles, four border pieces, two ground panels and a menu button, with fadeOverlay attached
 * last. initScene creates each layer, fills it through its create method, attaches everything in
 * stacking order, then hands the scene an anonymous org.andengine.c.a.c built with 5.75f. Its
 * a(entity) override gives fadeOverlay an org.andengine.c.a.a built with 0.75f, whose own override
 * calls SceneManager.getInstance().initResources(). The back-key and audio hooks are empty.
 */
package com.quametor.bombthats;

import android.opengl.GLES20;
import org.andengine.c.c.b;

public class SplashScene extends BaseScene {
    // VARIABLES

    b fadeOverlay;

    org.andengine.c.a_2 backgroundLayer;
    org.andengine.c.a_2 bottomLayer;
    org.andengine.c.a_2 borderLayer;
    org.andengine.c.a_2 bubbleLayer;
    org.andengine.c.f.d titleSprite;
    org.andengine.c.f.d menuButton;

    // METHODS

    @Override
    public void initScene() {

        // fadeOverLay
        fadeOverlay = new b(0,0,camera.g(),camera.h(),vertexBufferObjectManager);
        fadeOverlay.a(org.andengine.g.d.a.a);
        fadeOverlay.b(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        fadeOverlay.b_(0f);

        // layers
        bottomLayer = new org.andengine.c.a_2();
        backgroundLayer = new org.andengine.c.a_2();
        borderLayer = new org.andengine.c.a_2();
        bubbleLayer = new org.andengine.c.a_2();

        // Each create method only fills its own layer, so this call order is free; what ends up in
        // front is decided by the attach order below.
        createGround();
        createBackground();
        createBorders();
        createBubbles();

        // title
        titleSprite = new org.andengine.c.f.d(camera.g()/2.0f - game.titleRegion.f()/2.0f -40,camera.h()/2.0f - game.titleRegion.g()/2.0f, game.titleRegion, vertexBufferObjectManager);
        titleSprite.b(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        titleSprite.b_(0f);
        titleSprite.m(2f);
        titleSprite.a(new org.andengine.c.a.o(1f, titleSprite.U(), 1f));
        titleSprite.a(new org.andengine.c.a.a(1f, 0f, 1f));

        // buttons

        // menuButton
        menuButton = new org.andengine.c.f.d(camera.g() - game.menuButtonRegion.f() - 0, camera.h() - game.menuButtonRegion.g()- 0,game.menuButtonRegion, vertexBufferObjectManager);
        menuButton.m(0.75f);


        // assemble
        b(backgroundLayer);
        b(titleSprite);
        b(bubbleLayer);
        b(borderLayer);
        b(bottomLayer);
        b(menuButton);
        // last layer
        b(fadeOverlay);

        // Both overrides do their own work before calling super.a; initResources is reached only
        // once this outer override has run and then the inner one runs in turn.
        a(new org.andengine.c.a.c(5.75f) {
            @Override
            protected void a(org.andengine.c.b_2 pEntity) {
                fadeOverlay.a(new org.andengine.c.a.a(0.75f, 0.0f, 1.0f) {
                    @Override
                    protected void a(org.andengine.c.b_2 pEntity) {
                        SceneManager.getInstance().initResources();
                        super.a(pEntity);
                    }
                });
                super.a(pEntity);
            }
        });



    }

    /**
     * Makes 15 bubbles at random whole-number positions; each overrides its update to add 25 × dt
     * through i and 600 × dt × U() through j, e.g. 6 for dt 0.02 with U() 0.5, and to restart once
     * Q() exceeds camera.h().
     */
    void createBubbles(){
        for(int i = 0; i < 15; i++){
            // Random.nextInt needs a positive bound, so camera.g() and camera.h() must be at least
            // 1 after the int cast; results run from 0 to one below that bound.
            final float x = GameResources.getInstance().random.nextInt((int) GameResources.getInstance().camera.g());
            final float y = GameResources.getInstance().random.nextInt((int) GameResources.getInstance().camera.h());

            final org.andengine.c.f.d bubble = new org.andengine.c.f.d(x, y, GameResources.getInstance().gameDecalsRegion16, GameResources.getInstance().vertexBufferObjectManager){

                @Override
                protected void a(float pSecondsElapsed) {
                    // move and reposition
                    i(P() + pSecondsElapsed * 25);
                    j(Q() + pSecondsElapsed * 600 * U());
                    // has the guy moved outside the screen?
                    if(Q() > GameResources.getInstance().camera.h()){
                        // restrtart him over the screen again
                        i(GameResources.getInstance().random.nextInt((int) GameResources.getInstance().camera.g()));
                        // Restarting at -50 with a fresh random i and m reuses the same bubble
                        // instead of creating a new one.
                        j(-50);
                        m(GameResources.getInstance().random.nextFloat() + 0.3f);
                    }

                    super.a(pSecondsElapsed);
                }


            };

            // nextFloat lies in [0, 1), so this and the restart value both fall in [0.3, 1.3).
            bubble.m(GameResources.getInstance().random.nextFloat() + 0.3f);
            bubbleLayer.b(bubble);

        }

    }
    void createBorders() {
        // borders top bottom left right
        // consists of 4 sprites the wall, mirrored horizontally,
        // vertically, horizontally and vertically
        // and rotated by 90 degree
        final org.andengine.c.f.d top = new org.andengine.c.f.d(camera.g()/2 - game.borderRegion.f()/2, 0,  game.borderRegion, vertexBufferObjectManager);
        top.g(camera.g()/2, camera.h()/2);
        top.m(1.5f);
        top.a(new org.andengine.c.a.o(1, 1.5f, 1));

        final org.andengine.c.f.d bottom = new org.andengine.c.f.d(camera.g()/2 - game.borderRegion.f()/2, camera.h() - game.borderRegion.g(),  game.borderRegion, vertexBufferObjectManager);
        bottom.g(true);
        bottom.g(camera.g()/2,-camera.h()/2);
        bottom.m(1.5f);
        bottom.a(new org.andengine.c.a.o(1, 1.5f, 1));

        // Left and right mirror each other: x at 0 and at camera.g(), y at camera.h()/2 plus and
        // minus half of borderRegion.f(), and k of -90 and 90.
        final org.andengine.c.f.d left = new org.andengine.c.f.d(0, camera.h()/2 + game.borderRegion.f()/2,  game.borderRegion, vertexBufferObjectManager);
        left.e(0, 0);
        left.k(-90);
        left.g(camera.g()/2, camera.h()/2);

        left.m(1.5f);
        left.a(new org.andengine.c.a.o(1, 1.5f, 1));

        final org.andengine.c.f.d right = new org.andengine.c.f.d(camera.g(), camera.h()/2 - game.borderRegion.f()/2,  game.borderRegion, vertexBufferObjectManager);
        right.e(0, 0);
        right.k(90);
        right.g(camera.g()/2, camera.h()/2);
        right.m(1.5f);
        right.a(new org.andengine.c.a.o(1, 1.5f, 1));

        borderLayer.b(top);
        borderLayer.b(bottom);
        borderLayer.b(left);
        borderLayer.b(right);

    }

    /**
     * Two panels share overlayRegion0, and each override pairs its hooks in mirror order, pGL.d()
     * after super.a_ and pGL.e() before super.b. rightPanel's x is leftPanel.P() + leftPanel.am()
     * - 1, read after leftPanel.b(...) has run.
     */
    void createGround(){
        org.andengine.c.f.d leftPanel = new org.andengine.c.f.d(-1, -1,  GameResources.getInstance().overlayRegion0, GameResources.getInstance().vertexBufferObjectManager){
            @Override
            protected void a_(org.andengine.opengl.d.d pGL, org.andengine.b.a.b pCamera) {
                super.a_(pGL, pCamera);
                pGL.d();
            }

            @Override
            protected void b(org.andengine.opengl.d.d pGL, org.andengine.b.a.b pCamera) {
                pGL.e();
                super.b(pGL, pCamera);
            }
        };
        leftPanel.b(GameResources.getInstance().camera.g()/2, GameResources.getInstance().camera.h() + 4);


        org.andengine.c.f.d rightPanel = new org.andengine.c.f.d(leftPanel.P() + leftPanel.am() -1, -1,  GameResources.getInstance().overlayRegion0, GameResources.getInstance().vertexBufferObjectManager){
            @Override
            protected void a_(org.andengine.opengl.d.d pGL, org.andengine.b.a.b pCamera) {
                super.a_(pGL, pCamera);
                pGL.d();
            }

            @Override
            protected void b(org.andengine.opengl.d.d pGL, org.andengine.b.a.b pCamera) {
                pGL.e();
                super.b(pGL, pCamera);
            }
        };

        rightPanel.b(GameResources.getInstance().camera.g()/2 + 4, GameResources.getInstance().camera.h() + 4);
        rightPanel.b(true);
        rightPanel.a(new org.andengine.g.d.a(0,0,0));
        leftPanel.a(new org.andengine.g.d.a(0,0,0));
        rightPanel.b_(0.85f);
        leftPanel.b_(0.85f);
        // rightPanel is attached first so leftPanel draws over it.
        bottomLayer.b(rightPanel);
        bottomLayer.b(leftPanel);
    }

    /**
     * Loops while c and r stay below the float quotients, so a partial tile is added at the edge:
     * camera.g() 850 gives 4.25 and columns 0 to 4; odd columns also get b(true).
     */
    void createBackground(){
        for(int c = 0; c < camera.g()/200; c++){
            for(int r = 0; r < camera.h()/200; r++){

                org.andengine.c.f.d backSprite = new org.andengine.c.f.d(c * 200 + 0, r * 200, game.backgroundTileRegion, vertexBufferObjectManager);
                backSprite.a(0.29411766f,0.29411766f,0.29411766f);
                if((c % 2) == 1) backSprite.b(true);
                backgroundLayer.b(backSprite);
            }
        }
    }

    /**
     * Empty override, so this scene adds no back-key behaviour of its own.
     */
    @Override
    public void onBackKeyPressed() {

    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_SPLASH;
    }

    @Override
    public void disposeScene() {
        e_();
        al();

    }

    /**
     * The four audio hooks are empty; nothing in this scene plays sound or music to switch.
     */
    @Override
    public void enableSound() {

    }

    @Override
    public void disableMusic() {

    }

    @Override
    public void disableSound() {

    }

    @Override
    public void enableMusic() {

    }
}

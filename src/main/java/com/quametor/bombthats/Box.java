/*
 * Builds a box sprite on a grid cell and runs what happens when it is triggered, exploded or
 * finally torn down. The constructor keeps its own copy of the cell, attaches a per-type overlay
 * and a pulsing mark, and the mark is shown or hidden every frame. trigger() either advances the
 * box through c(1) or calls explode(). explode() hands the blast to LevelScene according to the
 * cell type and then calls e_(). d_() clears the box from the level map, fades flames on its cell
 * and attaches any linked power-up and victim to their layers.
 */
package com.quametor.bombthats;

import android.graphics.Point;
import android.graphics.PointF;

public class Box extends org.andengine.c.f.e {

	/**
	 * Power-up attached to decorLayer in d_(), after it is given its bounce.
	 */
	PowerUp linked = null;
	/**
	 * Creature attached to creatureLayer in d_().
	 */
	BombThat victim = null;
	org.andengine.c.a_2 pulseEffect = new org.andengine.c.a_2();
	org.andengine.c.f.d overlay;
	Cell boxCell;

	public Box(Cell cell, org.andengine.opengl.c.d.c atr, org.andengine.opengl.e.e vbom) {
		super(cell.x, cell.y, atr, vbom);
		// align the sprite's bottom with the bottom of its cell
		
		this.j(Q() + 50 - an());
		// boxCell is a new Cell built from the given cell's fields, so the box keeps its own
		// object rather than sharing the caller's.
		boxCell = new Cell(cell.state, cell.cellType, cell.x, cell.y);
		if (boxCell.state == Cell.State.OLD)
			this.c(1);
		// Needs boxCell, because the overlay is chosen by its cellType.
		addOverlay();
		// The pulsing mark that 3D glasses show on a box holding something.
		org.andengine.c.f.d mark = new org.andengine.c.f.d(0, 0, GameResources.getInstance().passiveRegion1, vbom);
		mark.a(new org.andengine.c.a.h(new org.andengine.c.a.p(new org.andengine.c.a.a(0.5f, 1, 0.3f),
				new org.andengine.c.a.a(0.5f, 0.3f, 1))));
		pulseEffect.b(mark);
		// Hidden until a(float) first finds the box has contents while 3D glasses are active.
		pulseEffect.c(false);
		this.b(pulseEffect);
	}

	@Override
	protected void a(float pSecondsElapsed) {
		// While 3D glasses last, boxes with a bomb, an item or a creature inside are marked.
		pulseEffect.c((boxCell.cellType != Cell.CellType.EMPTY || linked != null || victim != null)
				&& LevelScene.mainScene.hasTimedItem(TimedItem.ItemType.GLASSES3D));
		super.a(pSecondsElapsed);
	}

	void addOverlay() {
		// Each bomb-like type gets its own region and offset, for example (4, -7) for BOMB and (1,
		// -13) for BOMBPOISON; any other type leaves overlay null, so nothing is attached.
		switch (this.boxCell.cellType) {
		case BOMB:
			overlay = new org.andengine.c.f.d(4, -7,
					GameResources.getInstance().mapRegion3, at());
			break;
		case BOMBRED:
			overlay = new org.andengine.c.f.d(4, -7,
					GameResources.getInstance().mapRegion5, at());
			break;
		case BOMBPOISON:
			overlay = new org.andengine.c.f.d(1, -13,
					GameResources.getInstance().mapRegion4, at());
			break;
		case BUBBLES:
			overlay = new org.andengine.c.f.d(4, -7,
					GameResources.getInstance().mapRegion6, at());
			break;
		case SNOW:
			overlay = new org.andengine.c.f.d(4, -9,
					GameResources.getInstance().mapRegion11, at());
			break;
		default:
			break;
		}
		if (overlay != null)
			this.b(overlay);
	}

	/**
	 * A box where n() is 0 is only advanced with c(1), so the next call explodes it; a box built
	 * on an OLD cell already had c(1) called in its constructor.
	 */
	public void trigger() {
		// explode immediately or make warning animation until explode
		if (this.n() == 0)
			this.c(1);
		else
			explode();
	}

	public void explode() {
		// Column and row come from P() and Q() divided by 50 and cut to int, as in
		// getTilePosition; for example a P() of 150 gives column 3.
		switch (this.boxCell.cellType) {
		case BOMB:
			LevelScene.spreadBlast((int) (P() / 50.0F),
					(int) (Q() / 50.0F), 3);
			break;
		case BOMBRED:
			LevelScene.explodeAt((int) (P() / 50.0F),
					(int) (Q() / 50.0F), 3);
			break;
		case BOMBPOISON:
			LevelScene.spawnPoisonCloud(
					(int) (P() / 50.0F),
					(int) (Q() / 50.0F), 2);
			break;
		case BUBBLES:
			// One pooled projectile is launched from the box's tile for each direction except
			// NONE.
			for (BombThat.Direction dir : BombThat.Direction
					.values()) {
				if (dir == BombThat.Direction.NONE)
					continue;
				Projectile proj = (Projectile) LevelScene.projectilePool.d();
				proj.launch(getTilePosition().x * 50.0F,
						getTilePosition().y * 50.0F, dir);
			}
			break;
		case SNOW:
			// Base tile is taken from the centre: with P() 100 and am() 50, (100 + 25) / 50 gives
			// column 2.
			final int BASECOLUMN = (int)(P() + (am() /2)) / 50;
			final int BASEROW = (int)(Q() + (an() / 2)) / 50;
			final float timeToLive = 30f;
			boolean containsFireAlready = false;
			for (BombThat.Direction direction : BombThat.Direction
					.values()) {
				// cell by cell go in direction until a solid or occupied cell
				int row = 0;
				int column = 0;
				boolean stopProgression = false;
				// Each direction walks at most 20 tiles; NONE covers only the base tile and stops
				// after one step.
				for (int offset = 1; offset <= 20 && !stopProgression; offset++) {
					switch (direction) {
					case NONE:
						row = (0 * offset);
						column = (0 * offset);
						for (FireSpread fire2 : LevelScene.fireSpreads) {
							// fire already on this tile
							if (fire2.column == (BASECOLUMN + column)
									&& fire2.row == (BASEROW + row)) {
								containsFireAlready = true;
								fire2.ensureMinimum(timeToLive);
								break;
							}
						}
						if (!containsFireAlready) {
							LevelScene.fireSpreads.add(new FireSpread(
									BASECOLUMN + column, BASEROW + row,
									timeToLive));
						}
						stopProgression = true;
						break;
					case UP:
						row = (-1 * offset);
						column = (0 * offset);
						break;
					case LEFT:
						row = (0 * offset);
						column = (-1 * offset);
						break;
					case RIGHT:
						row = (0 * offset);
						column = (1 * offset);
						break;
					case DOWN:
						row = (1 * offset);
						column = (0 * offset);
						break;
					}
					// if solid or occupied end the path
					if (LevelScene.levelMap.walls[BASECOLUMN + column][BASEROW
							+ row]
							|| LevelScene.levelMap.boxes[BASECOLUMN + column][BASEROW
									+ row]) {
						stopProgression = true;
						continue;
					}
					// if fire already on this tile refresh it, else add fire
					containsFireAlready = false;
					// A tile already burning keeps a single FireSpread, which ensureMinimum raises
					// to at least 30 seconds rather than a second one being added.
					for (FireSpread fire : LevelScene.fireSpreads) {
						if (fire.column == (BASECOLUMN + column)
								&& fire.row == (BASEROW + row)) {
							containsFireAlready = true;
							fire.ensureMinimum(timeToLive);
							break;
						}
					}
					if (!containsFireAlready) {
						LevelScene.fireSpreads.add(new FireSpread(
								BASECOLUMN + column, BASEROW + row,
								timeToLive));
					}
				}
			}
			break;
		default:
			break;
		}

		// Runs after every cell type, including types with no blast.
		e_();
	}

	@Override
	public void d_() {
		// remove flames from cell and from occupied flag
		int column = (int) P() / 50;
		int row = (int) Q() / 50;
		LevelScene.levelMap.boxes[column][row] = false;
		// Only flames whose column and row match this tile get onFadeOut.
		for (int j = 0; j < LevelScene.flameLayer.Z(); j++) {
			Flame go = (Flame) LevelScene.flameLayer.f(j);
			if (go.getColumn() == column && go.getRow() == row) {
				go.onFadeOut();
			}
		}
		// bounce the linked power-up and its label
		if (linked != null) {
			// Two 0.5-second k modifiers move the power-up from Q() to Q() - 10 and back, wrapped
			// in h; the label gets the mirror image with +10.
			linked.a(new org.andengine.c.a.h(new org.andengine.c.a.p(new org.andengine.c.a.k(0.5f,
					linked.Q(), linked.Q() - 10), new org.andengine.c.a.k(0.5f,
					linked.Q() - 10, linked.Q()))));
			linked.label.a(new org.andengine.c.a.h(new org.andengine.c.a.p(new org.andengine.c.a.k(0.5f,
					linked.label.Q(), linked.label.Q() + 10), new org.andengine.c.a.k(0.5f,
					linked.label.Q() + 10, linked.label.Q()))));
			LevelScene.decorLayer.b(linked);
		}

		if (victim != null) {
			LevelScene.creatureLayer.b(victim);
		}
		super.d_();
	}

	@Override
	public boolean e_() {
		// e(true), af() and ad() run before the superclass e_() and its result is returned.
		this.e(true);

		this.af();
		this.ad();
		return super.e_();
	}

	public Point getCenterPoint() {
		// figure out centre
		final float centreX = P() + l().a(n()).f() / 2;
		final float centreY = Q() + l().a(n()).g() / 2;
		return new Point((int) centreX, (int) centreY);
	}

	// grid position of the bomb x,y = col,row
	public PointF getTilePosition() {
		return new PointF(P() / 50.0F, Q()
				/ 50.0F);
	}

	public void setLinked(PowerUp linked) {
		this.linked = linked;
	}

	public void setVictim(BombThat victim) {
		this.victim = victim;
		// Each creature type is added to creatureTypesOnLevel only once, however many boxes hold
		// it.
		if (!LevelScene.creatureTypesOnLevel.contains(victim.type))
			LevelScene.creatureTypesOnLevel.add(victim.type);
	}
}

package com.quametor.bombthats;

import org.andengine.g.a.e.a;

// manage our flames in a pool so we don't have to create and destroy every time
public class FlamePool extends a {
	
	@Override
	protected void a(Object flame) {
		deactivateFlame((Flame)flame);
	}

	// allocate a new flame
	@Override
	protected Object b() {
		return createFlame();
	}

	@Override
	protected void b(Object flame) {
		activateFlame((Flame)flame);
	}
	
	public FlamePool() {
		// 80 flames are made up front.
		a(80);
	}
	
	/**
	 * Create a new flame
	 * 
	 * @return reference to the new Flame
	 */
	protected Flame createFlame() {
		Flame flame = new Flame(0, 0);
		return flame;
	}
	
	protected void deactivateFlame(Flame flame) {		
		flame.e(true);
		flame.c(false);
	}
	
	protected void activateFlame(Flame flame) {
		flame.e(false);
		flame.c(true);
		
		// reset clears the modifiers and alpha, so a reused flame always starts invisible.
		flame.reset();
	}

}

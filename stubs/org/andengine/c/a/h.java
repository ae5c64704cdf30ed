/* Stand-in for the engine's LoopEntityModifier: repeats its modifier forever or a number of times; time left over goes to the next round. */
package org.andengine.c.a;

public class h extends f {
	private static final int FOREVER = -1;

	private final g modifier;
	private final int loopCount;
	private int loopsDone;

	public h(g modifier) {
		this(modifier, FOREVER);
	}

	public h(g modifier, int loopCount) {
		this.modifier = modifier;
		this.loopCount = loopCount;
	}

	@Override
	protected float step(float secondsElapsed, org.andengine.c.b_2 entity) {
		float used = 0;
		while (true) {
			float usedThisRound = modifier.advance(secondsElapsed - used, entity);
			used += usedThisRound;
			if (!modifier.isFinished()) {
				break;
			}
			loopsDone++;
			if (loopCount != FOREVER && loopsDone >= loopCount) {
				markFinished();
				break;
			}
			modifier.c();
			// a round that takes no time goes on in the next update
			if (usedThisRound <= 0 || secondsElapsed - used <= 0) {
				break;
			}
		}
		return used;
	}

	public float getDuration() {
		return loopCount == FOREVER ? Float.POSITIVE_INFINITY : modifier.getDuration() * loopCount;
	}

	@Override
	public void c() {
		super.c();
		loopsDone = 0;
		modifier.c();
	}
}

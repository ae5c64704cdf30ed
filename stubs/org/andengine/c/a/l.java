/* Stand-in for the engine's ParallelEntityModifier: its modifiers all at once; finished when all are. */
package org.andengine.c.a;

public class l extends f {
	private final g[] modifiers;

	public l(g... modifiers) {
		this.modifiers = modifiers;
	}

	@Override
	protected float step(float secondsElapsed, org.andengine.c.b_2 entity) {
		float used = 0;
		boolean allFinished = true;
		for (g modifier : modifiers) {
			used = Math.max(used, modifier.advance(secondsElapsed, entity));
			allFinished &= modifier.isFinished();
		}
		if (allFinished) {
			markFinished();
		}
		return used;
	}

	public float getDuration() {
		float duration = 0;
		for (g modifier : modifiers) {
			duration = Math.max(duration, modifier.getDuration());
		}
		return duration;
	}

	@Override
	public void c() {
		super.c();
		for (g modifier : modifiers) {
			modifier.c();
		}
	}
}

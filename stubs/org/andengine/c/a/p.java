/* Stand-in for the engine's SequenceEntityModifier: its modifiers one after another; time left over by one goes to the next. */
package org.andengine.c.a;

public class p extends f {
	private final g[] modifiers;
	private int current;

	public p(g... modifiers) {
		this.modifiers = modifiers;
	}

	@Override
	protected float step(float secondsElapsed, org.andengine.c.b_2 entity) {
		float used = 0;
		while (current < modifiers.length) {
			used += modifiers[current].advance(secondsElapsed - used, entity);
			if (!modifiers[current].isFinished()) {
				break;
			}
			current++;
		}
		if (current >= modifiers.length) {
			markFinished();
		}
		return used;
	}

	public float getDuration() {
		float duration = 0;
		for (g modifier : modifiers) {
			duration += modifier.getDuration();
		}
		return duration;
	}

	@Override
	public void c() {
		super.c();
		current = 0;
		for (g modifier : modifiers) {
			modifier.c();
		}
	}
}

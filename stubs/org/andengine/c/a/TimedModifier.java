/* Stand-in helper for the engine's timed modifiers: values eased from start to end over a duration. */
package org.andengine.c.a;

public abstract class TimedModifier extends f {
	protected float duration;
	private float elapsed;
	private final org.andengine.g.i.a.h ease;

	protected TimedModifier(float duration, org.andengine.g.i.a.h ease) {
		this.duration = duration;
		this.ease = ease;
	}

	public float getDuration() {
		return duration;
	}

	@Override
	protected float step(float secondsElapsed, org.andengine.c.b_2 entity) {
		float used = Math.max(0, Math.min(secondsElapsed, duration - elapsed));
		elapsed += used;
		if (elapsed >= duration) {
			applyValues((org.andengine.c.a_2) entity, 1f);
			markFinished();
		} else {
			float fraction = elapsed / duration;
			applyValues((org.andengine.c.a_2) entity, ease == null ? fraction : ease.ease(fraction));
		}
		return used;
	}

	/** Sets the entity's values at the given fraction of the way from start (0) to end (1). */
	protected abstract void applyValues(org.andengine.c.a_2 entity, float fraction);

	protected static float between(float from, float to, float fraction) {
		return fraction == 1f ? to : from + (to - from) * fraction;
	}

	@Override
	public void c() {
		super.c();
		elapsed = 0;
	}
}

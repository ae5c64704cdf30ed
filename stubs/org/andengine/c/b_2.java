/* Stand-in for the engine's IEntity: the members the game calls on entity-typed values. */
package org.andengine.c;

public interface b_2 {
	/** getX */
	float P();

	/** getY */
	float Q();

	/** getAlpha */
	float X();

	/** getColor */
	org.andengine.g.d.a Y();

	/** registerEntityModifier */
	void a(org.andengine.c.a.g modifier);

	/** clearEntityModifiers */
	void af();

	/** clearUpdateHandlers */
	void ad();

	/** attachChild */
	void b(b_2 child);

	/** detachChild */
	boolean c(b_2 child);

	/** setVisible */
	void c(boolean visible);

	/** setIgnoreUpdate */
	void e(boolean ignoreUpdate);

	/** detachSelf */
	boolean e_();

	/** getParent */
	b_2 M();

	/** getChildCount */
	int Z();

	/** getChildByIndex */
	b_2 f(int index);
}

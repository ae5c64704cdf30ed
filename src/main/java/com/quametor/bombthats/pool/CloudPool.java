/*
 * Creates, recycles and reuses PoisonCloud sprites that all share one tiled region. Each of the
 * three overridden pool hooks forwards to create, deactivate or activate. A cloud taken out of the
 * pool again is reset to harmless with range zero.
 */
package com.quametor.bombthats.pool;

import com.quametor.bombthats.GameResources;
import com.quametor.bombthats.effect.PoisonCloud;

// Poison clouds are pooled, so a trail or a poison bomb doesn't create new ones every time
public class CloudPool extends org.andengine.g.a.e.a {

	org.andengine.opengl.c.d.f cloudRegion;

	@Override
	protected void a(Object pItem) {
		deactivate((PoisonCloud)pItem);
	}

	@Override
	protected Object b() {
		return create();
	}

	@Override
	protected void b(Object pItem) {
		activate((PoisonCloud)pItem);
	}

	public CloudPool(org.andengine.opengl.c.d.f pCloudRegion){
		cloudRegion = pCloudRegion;
	}

	protected PoisonCloud create()
	{
		return new PoisonCloud(0, 0, cloudRegion, GameResources.getInstance().vertexBufferObjectManager);
	}

	protected void deactivate(PoisonCloud pCloud)
	{
		pCloud.e(true);
		pCloud.c(false);
	}

	protected void activate(PoisonCloud pCloud)
	{
		pCloud.e(false);
		pCloud.c(true);
		// reset clears poisonous, spreading and range, so a reused cloud does nothing until its
		// owner calls a(boolean, boolean) and a(int) again.
		pCloud.reset();
	}

}

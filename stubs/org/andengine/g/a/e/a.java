/* Stand-in for the engine's GenericPool: keeps recycled items and hands them out again before making new ones. */
package org.andengine.g.a.e;

import java.util.ArrayList;
import java.util.List;

public abstract class a<T> {
	private final List<T> available = new ArrayList<T>();

	public a() {
	}

	/** onAllocatePoolItem */
	protected abstract T b();

	/** onHandleRecycleItem */
	protected void a(T item) {
	}

	/** onHandleObtainItem */
	protected void b(T item) {
	}

	/** batchAllocatePoolItems */
	public void a(int count) {
		for (int i = 0; i < count; i++) {
			available.add(b());
		}
	}

	/** recyclePoolItem */
	public void c(T item) {
		// Null is accepted here; the engine's pool throws.
		a(item);
		available.add(item);
	}

	/** obtainPoolItem */
	public T d() {
		T item = available.isEmpty() ? b() : available.remove(available.size() - 1);
		b(item);
		return item;
	}

	public int getAvailableItemCount() {
		return available.size();
	}
}

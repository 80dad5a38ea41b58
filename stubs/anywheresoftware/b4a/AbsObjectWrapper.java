// Stand-in for B4A's runtime: the base of every wrapper around an Android or Java object.
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> {
	private T object;

	public T getObject() {
		return object;
	}

	public void setObject(T object) {
		this.object = object;
	}

	public boolean IsInitialized() {
		return object != null;
	}

	@SuppressWarnings("unchecked")
	public static <W extends AbsObjectWrapper<?>> W ConvertToWrapper(W wrapper, Object o) {
		((AbsObjectWrapper<Object>) wrapper).setObject(o);
		return wrapper;
	}
}

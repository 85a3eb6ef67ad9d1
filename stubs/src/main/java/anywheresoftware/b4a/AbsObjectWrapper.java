/* Stand-in for the B4A runtime's AbsObjectWrapper: the base of every wrapper of an Android object. */
package anywheresoftware.b4a;

public class AbsObjectWrapper<T> {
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

	@Override
	public String toString() {
		return String.valueOf(object);
	}
}

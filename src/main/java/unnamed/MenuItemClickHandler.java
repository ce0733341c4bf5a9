/*
 * Binds a menu item click to a public method on a target object. The method is found by name and
 * must take one MenuItem argument. It is looked up once in the constructor and then invoked
 * reflectively on each click.
 */
package unnamed;

import android.view.InflateException;
import android.view.MenuItem;

import java.lang.reflect.Method;

public class MenuItemClickHandler implements MenuItem.OnMenuItemClickListener {

    /**
     * The one signature searched for: a single MenuItem parameter.
     */
    private static final Class<?>[] paramTypes = new Class[]{MenuItem.class};

    private Object target;
    private Method method;

    public MenuItemClickHandler(Object object, String methodName) {
        target = object;
        Class<?> clazz = object.getClass();
        try {
            // getMethod sees only public methods, inherited ones included. A missing or non-public
            // method ends up as the InflateException below, with the lookup error attached as its
            // cause.
            this.method = clazz.getMethod(methodName, paramTypes);
        } catch (Exception e) {
            InflateException exception = new InflateException(
                    "Couldn't resolve menu item onClick handler " + methodName + " in class " + clazz.getName());
            exception.initCause(e);
            throw exception;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        try {
            // Only a primitive boolean return is passed back. A void or Boolean-object return
            // falls to the else branch and counts as handled.
            if (method.getReturnType() == Boolean.TYPE) {
                return (Boolean) method.invoke(target, menuItem);
            } else {
                method.invoke(target, menuItem);
                return true;
            }
        } catch (Exception e) {
            // Any reflective failure, including an exception thrown inside the handler, is
            // rethrown unchecked.
            throw new RuntimeException(e);
        }
    }
}

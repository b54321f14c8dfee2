/*
 * Evaluates its argument to a java.util.Locale and returns its human-readable name, or null when
 * there is no locale.
 */
package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class GenGetLocaleDisplayNameOperation extends COperation {
    protected IOperation m_iopLoc = null;

    protected void _init(ArrayList iopList) throws AustinException {
        this.m_iopLoc = (IOperation) iopList.get(0);
    }

    protected Object _invoke(HashMap map) throws AustinException {
        Locale locale = null;
        if (m_iopLoc != null)
            locale = (Locale) m_iopLoc.invoke(map);
        // A null argument operation or a null locale both give null.
        if (null == locale) {
            return null;
        }
        // getDisplayName without arguments renders the name in the JVM's default display locale.
        // For example, the en_US locale reads "English (United States)" under an English default.
        return locale.getDisplayName();
    }
}

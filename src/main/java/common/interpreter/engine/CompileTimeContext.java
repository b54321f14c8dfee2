/*
 * Tracks which variable names are declared at compile time, using a stack of name sets with one
 * set per nested scope. The constructor creates the root scope at the bottom of the stack.
 * Declarations go into the innermost scope. Lookups accept any script context entry name, then
 * search the scopes from innermost to outermost.
 */
package common.interpreter.engine;

import common.enum_.gen.ScriptContextEnum;

import java.util.ArrayList;
import java.util.HashSet;

public class CompileTimeContext {
    public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    protected ArrayList m_alVars; // One set of variable names per scope

    public CompileTimeContext() {
        m_alVars = new ArrayList();
        m_alVars.add(new HashSet()); // Root scope
    }

    public void pushScope() {
        m_alVars.add(new HashSet());
    }

    public void popScope() {
        // pushScope and popScope calls must pair up. Popping the root scope leaves the list empty,
        // and createVariable then has no scope to add to.
        m_alVars.remove(m_alVars.size() - 1);
    }

    public void createVariable(String sVar) {
        HashSet hsVar = (HashSet) m_alVars.get(m_alVars.size() - 1);

        hsVar.add(sVar);
    }

    public boolean checkVariable(String sVar) {
        // Names of script context entries are always known
        if (ScriptContextEnum.getEnumFromDbName(sVar) != null)
            return true;

        for (int i = m_alVars.size() - 1; i >= 0; i--) {
            HashSet hsVar = (HashSet) m_alVars.get(i);

            if (hsVar.contains(sVar))
                return true;
        }

        return false;
    }
}

/*
 * Wraps a renderer's top widget so it can be served as a page fragment on its own. The constructor
 * captures the top widget and its path and type. `plug` passes each request to the renderer and
 * then renders the requested sub-widget path. A reference count, shared by `addRef` and `release`
 * under the instance lock, decides when the context's rendering manager is asked to free this
 * wrapper.
 */
package com.ibm.ccd.rendering.widgets;

import com.ibm.ccd.rendering.interfaces.IRenderer;
import com.ibm.ccd.rendering.interfaces.IStandAloneWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;

import common.context.AustinContext;
import common.error.AustinException;
import common.logger.Logger;
import common.util.StringUtils;

import java.io.Writer;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

public class StandAloneWidget implements IStandAloneWidget {

    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) "
            + "Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,"
            + " duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static Logger logger = Logger.getLogger(StandAloneWidget.class.getName());
    private AustinContext m_ctx = null;
    private IWidget m_widget = null;
    private IRenderer m_rend = null;
    private String m_sWidgetPath = null;
    private String m_sWidgetType = null;
    /**
     * Stays null until `setKey` is called; nothing here derives it.
     */
    private String m_key;
    /**
     * Starts at zero, so a `release` with no earlier `addRef` drops it to -1 and frees the wrapper
     * at once.
     */
    private int m_nRefs = 0;
    /**
     * Defaults to true; only `setValid` changes it, and nothing in this class reads it except
     * `isValid`.
     */
    private boolean m_bValid = true;

    /**
     * Constructor
     *
     * @param ctx Context.
     * @param rend Renderer holding the top widget.
     * @throws AustinException
     */
    public StandAloneWidget(AustinContext ctx, IRenderer rend) throws AustinException {
        m_ctx = ctx;
        m_rend = rend;

        // The top widget, its path and its type are read once here, so `getTopWidget` returns this
        // cached widget rather than asking the renderer again.
        m_widget = rend.getTopWidget();
        m_sWidgetPath = (m_widget).getWidgetPath();
        m_sWidgetType = (m_widget).getWidgetType();

    } // constructor

    /*
     * (non-Javadoc)
     * @see com.ibm.ccd.rendering.interfaces.IStandAloneWidget#plug(javax.servlet.http.HttpServletRequest,
     * java.io.Writer)
     */
    public synchronized void plug(HttpServletRequest request, Writer htmlOut) {
        // The top widget's own path is passed to `checkString` as the fallback for the
        // `subwidgetpath` request parameter.
        String sExpectedSubWidgetPath = StringUtils.checkString(((ServletRequest) request).getParameter("subwidgetpath"),
                getTopWidget().getWidgetPath());
        String sRequestedSubWidgetPath = StringUtils.concatPath("/", sExpectedSubWidgetPath);
        // The request is processed before rendering so the output reflects the state set by this
        // request.
        m_rend.processRequest(request);
        m_rend.render(htmlOut, sRequestedSubWidgetPath);

    }

    /*
     * (non-Javadoc)
     * @see com.ibm.ccd.rendering.interfaces.IStandAloneWidget#getTopWidget()
     */
    public IWidget getTopWidget() {
        return m_widget;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.ccd.rendering.interfaces.IStandAloneWidget#getRenderer()
     */
    public IRenderer getRenderer() {
        return m_rend;
    }

    public void setKey(String key) {
        m_key = key;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.ccd.rendering.interfaces.IStandAloneWidget#getKey()
     */
    public String getKey() {
        return m_key;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.ccd.rendering.interfaces.IStandAloneWidget#addRef()
     */
    public int addRef() {
        // The count is updated under the object's lock so concurrent addRef and release calls
        // do not lose updates.
        synchronized (this) {
            m_nRefs++;
            return m_nRefs;
        }
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.ccd.rendering.interfaces.IStandAloneWidget#release()
     */
    public int release() {
        int nRefs;
        // The decrement and the copy into the local happen under one lock, so the zero test below
        // uses exactly the count this call produced, even though freeing runs outside the lock.
        synchronized (this) {
            m_nRefs--;
            nRefs = m_nRefs;
        }
        if (nRefs <= 0) {
            m_ctx.getRenderingMgr().freeStandAloneWidget(this);
        }
        return nRefs;
    }

    /**
     * close the widget stuff.
     */
    public void freeWidget() {
        // Freeing is passed on to the top widget, and skipped when there is none.
        if (m_widget != null) {
            m_widget.freeWidget();
        }
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.ccd.rendering.interfaces.IStandAloneWidget#setValid(boolean)
     */
    public void setValid(boolean valid) {
        m_bValid = valid;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.ccd.rendering.interfaces.IStandAloneWidget#isValid()
     */
    public boolean isValid() {
        return m_bValid;
    }

}

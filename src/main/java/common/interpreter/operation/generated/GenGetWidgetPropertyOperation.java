package common.interpreter.operation.generated;

import com.ibm.ccd.rendering.interfaces.IStandAloneWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * GetWidgetPropertyOperation
 */
public class GenGetWidgetPropertyOperation extends COperation
{

	/** the main widget */
	protected IOperation m_iopOWidget = null;

	/** the property name of interest */
	protected IOperation m_iopSPropertyName = null;

	/**
	 * COperationInit from implemented COperation
	 */
	protected void _init( ArrayList p_alOps ) throws AustinException
	{
		// Operand order is fixed: widget first, property name second; both must be present or
		// ArrayList.get throws.
		int iParamCount = 0;

		m_iopOWidget = ( IOperation ) p_alOps.get( iParamCount );
		iParamCount++;

		m_iopSPropertyName = ( IOperation ) p_alOps.get( iParamCount );
		iParamCount++;

	};

	/**
	 * _invoke from implemented COperation
	 */
	protected Object _invoke( HashMap p_hmContext ) throws AustinException
	{

		// variable decls
		Object m_ret = null;



		// resolve widget
		Object oWidget = ( this.m_iopOWidget != null )
				? this.m_iopOWidget.invoke( p_hmContext )
				: null;

		// resolve property name
		String sPropertyName = ( this.m_iopSPropertyName != null )
				? ( String ) this.m_iopSPropertyName.invoke( p_hmContext )
				: null;


		IWidget widget;
		// A stand-alone widget is replaced by its top widget so the property is read from that top
		// widget; any other value must already be an IWidget or the cast fails.
		if (oWidget instanceof IStandAloneWidget) { // special case for main widget
			widget = ((IStandAloneWidget) oWidget).getTopWidget();
		} else {
			widget = (IWidget) oWidget;
		}

		// A null widget fails here; a null property name is passed into PropertyName unchecked.
		m_ret = widget.getProperty(new IWidget.PropertyName(sPropertyName));


		return m_ret;

	} // _invoke()

} //class

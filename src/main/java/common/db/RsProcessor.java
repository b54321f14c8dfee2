/*
 * Adapts an IRecordProcessor to the AbstractRsProcessor contract by forwarding each record call,
 * with its context and result set, to the processor given at construction.
 */
package common.db;

import common.context.AustinContext;
import common.error.AustinException;

import java.sql.ResultSet;
import java.sql.SQLException;

public class RsProcessor extends AbstractRsProcessor {

	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/db/RsProcessor.java#1 $";
    public static final String copyright = "Licensed Material - Property of Acme , 5724-I68. " +
    									   "(C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. " +
    									   "US Government Users Restricted Rights - Use, duplication or disclosure " +
          								   "restricted by GSA ADP Schedule Contract with Acme Corp.";
	private IRecordProcessor m_recordProcessor;

    private static final String cvsTagName = "$Name$";

    /**
     * Being private, this constructor cannot be called from outside the class, so callers must
     * supply a record processor.
     */
    private RsProcessor () {
    }

	public RsProcessor (IRecordProcessor theRecordProcessor) {
		m_recordProcessor = theRecordProcessor;
	}

	public Object processRecord (final AustinContext context, final ResultSet rs) throws AustinException, SQLException {
		// A null record processor makes this call throw NullPointerException.
		return m_recordProcessor.processRecord (context, rs);
	}
	
}

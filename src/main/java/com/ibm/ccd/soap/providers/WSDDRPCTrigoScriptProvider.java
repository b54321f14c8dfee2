/*
 * Connects the script-invoking SOAP provider to Axis deployment: newProviderInstance builds the
 * handler, and getName reports the provider name taken from SOAPWebService.
 */
package com.ibm.ccd.soap.providers;

import com.ibm.ccd.soap.common.SOAPWebService;

import org.apache.axis.EngineConfiguration;
import org.apache.axis.Handler;
import org.apache.axis.deployment.wsdd.WSDDProvider;
import org.apache.axis.deployment.wsdd.WSDDService;

/**
 * WSDD provider for an RPCTrigoScriptProvider
 * 
 */
public class WSDDRPCTrigoScriptProvider extends WSDDProvider {
    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * Return the provider proper
	 */
	public Handler newProviderInstance(WSDDService service,
			EngineConfiguration registry) throws Exception {
		// A fresh instance per call is fine, since RPCTrigoScriptProvider declares only static
		// fields, so the cached context is shared across instances.
		return new RPCTrigoScriptProvider();
	}

	/**
	 * Return the name of the provider.
	 */
	public String getName() {
		return SOAPWebService.TRIGO_PROVIDER_NAME;
	}
}

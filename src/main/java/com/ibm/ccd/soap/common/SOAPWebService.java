/*
 * Deploys or undeploys a web service on an Axis engine. It builds a WSDD document in memory and
 * sends it to the engine's AdminService through Axis AdminClient. The service is registered under
 * getName() with the provider "java:" plus TRIGO_PROVIDER_NAME and with all methods allowed. The
 * admin address is derived from getTrigoUrl().
 */
package com.ibm.ccd.soap.common;

import com.ibm.ccd.connectivity.common.WebService;

import common.error.AustinException;

import java.io.ByteArrayInputStream;

import org.apache.axis.client.AdminClient;
import org.apache.axis.utils.Options;

/**
 * A web service over SOAP/HTTP, deployed to the Axis engine of the web application with the
 * script provider.
 */
public class SOAPWebService extends WebService {
    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** The provider name services use as provider="java:" + TRIGO_PROVIDER_NAME. */
    public static final String TRIGO_PROVIDER_NAME = "TRIGO";

    public SOAPWebService() {
    }

    public static String getSoapBaseUrl() {
        // For a base URL B returned by getTrigoUrl(), services sit under B + "/services", and
        // _deploy adds "/AdminService" to that.
        return getTrigoUrl() + "/services";
    }

    protected void _deploy(boolean deployed) {
        // True builds a deployment element, and false builds an undeployment that names only the
        // service. The name is pasted into a single-quoted XML attribute as is, so it must not
        // contain a quote or an angle bracket.
        String wsdd = deployed
            ? "<deployment xmlns='http://xml.apache.org/axis/wsdd/'"
                + " xmlns:java='http://xml.apache.org/axis/wsdd/providers/java'>"
                + "<service name='" + getName() + "' provider='java:" + TRIGO_PROVIDER_NAME + "'>"
                + "<parameter name='allowedMethods' value='*'/>"
                + "</service></deployment>"
            : "<undeployment xmlns='http://xml.apache.org/axis/wsdd/'>"
                + "<service name='" + getName() + "'/></undeployment>";
        try {
            // The Axis AdminClient option "-l" sets the URL the admin request is sent to.
            Options options = new Options(new String[] { "-l", getSoapBaseUrl() + "/AdminService" });
            new AdminClient().process(options, new ByteArrayInputStream(wsdd.getBytes("UTF-8")));
        } catch (Exception e) {
            // Every failure is wrapped, including the encoding exception from getBytes. _deploy
            // declares no throws clause, so AustinException must be an unchecked exception.
            throw new AustinException(e);
        }
    }
}

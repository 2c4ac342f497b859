/*
 * Stand-in for the RTQ web service: starts Axis 1.4's own SOAP server on the port of ServiceURL1
 * in ServerRTQ.properties and serves RTQService under that URL's service name.
 */
package com.solrevik.rtq.stub;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.util.Properties;

import org.apache.axis.configuration.SimpleProvider;
import org.apache.axis.handlers.soap.SOAPService;
import org.apache.axis.providers.java.RPCProvider;
import org.apache.axis.transport.http.SimpleAxisServer;

public class RTQStub {

	/** Starts the server (tests start it as a daemon); the server returned stops with stop(). */
	public static SimpleAxisServer start(boolean daemon) throws Exception {
		Properties props = new Properties();
		InputStream in = RTQStub.class.getResourceAsStream("/ServerRTQ.properties");
		props.load(in);
		in.close();
		URL url = new URL(props.getProperty("ServiceURL1"));
		String name = url.getPath().substring(url.getPath().lastIndexOf('/') + 1);

		SOAPService service = new SOAPService(new RPCProvider());
		service.setOption("className", RTQService.class.getName());
		service.setOption("allowedMethods", "getRTQMessage");
		SimpleProvider config = new SimpleProvider();
		config.deployService(name, service);

		SimpleAxisServer server = new SimpleAxisServer();
		server.setMyConfig(config);
		server.setServerSocket(new ServerSocket(url.getPort()));
		server.start(daemon);
		System.out.println("RTQ stub serving " + url);
		return server;
	}

	public static void main(String[] args) throws Exception {
		start(false);
	}
}

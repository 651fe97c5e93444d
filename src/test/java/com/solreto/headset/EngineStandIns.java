/*
 * Starts two loopback servers and publishes their addresses as system properties under the
 * EngineEndpoints keys. Use it in try-with-resources, so close always runs, and call start before
 * the code under test reads those properties.
 */
package com.solreto.headset;

import app.config.EngineEndpoints;
import standin.cloud.CloudStandIn;
import standin.cloud.TranslatorStandIn;

/**
 * The online engines' loopback stand-ins (Google's three services, Microsoft Translator) and the
 * two settings that point the app at them; close clears the settings and stops both.
 */
public final class EngineStandIns implements AutoCloseable {
    private final CloudStandIn cloud;
    private final TranslatorStandIn translator;

    private EngineStandIns(CloudStandIn cloud, TranslatorStandIn translator) {
        this.cloud = cloud;
        this.translator = translator;
    }

    public static EngineStandIns start() throws Exception {
        EngineStandIns engines = new EngineStandIns(CloudStandIn.start(), TranslatorStandIn.start());
        System.setProperty(EngineEndpoints.CLOUD, engines.cloud.endpoint());
        System.setProperty(EngineEndpoints.TRANSLATOR, engines.translator.translatorUrl());
        return engines;
    }

    @Override
    public void close() throws Exception {
        // The properties are cleared before the servers stop, so nothing started afterwards is
        // given the address of a stopping server.
        System.clearProperty(EngineEndpoints.CLOUD);
        System.clearProperty(EngineEndpoints.TRANSLATOR);
        cloud.close();
        translator.close();
    }
}

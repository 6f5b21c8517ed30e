package com.crazylegend.vigilante.service;

import android.view.accessibility.AccessibilityEvent;

import app.service.HiltVigilanteService;

/**
 * The app's accessibility service; its dependencies are injected by HiltVigilanteService.
 */
public class VigilanteService extends HiltVigilanteService {

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}

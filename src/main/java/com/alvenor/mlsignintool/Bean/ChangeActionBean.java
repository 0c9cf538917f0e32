package com.alvenor.mlsignintool.Bean;

/**
 * EventBus event posted whenever the saved actions change.
 */
public class ChangeActionBean {
}

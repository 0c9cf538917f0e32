package com.alvenor.mlsignintool.Activity;

/**
 * The add screen of its ModelEnum group; ActionAddToolActivity does the work.
 */
public class ActionAddWxActivity extends ActionAddToolActivity {
}

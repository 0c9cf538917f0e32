// Stand-in written for this project for the maker's private yyviewsdklibrary: names the signature to check.
package com.youyi.yyviewsdklibrary;

public enum SignEnum { alvenor }

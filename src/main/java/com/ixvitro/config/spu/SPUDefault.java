/*
 * Adds nothing and only inherits SPU's per-user store access.
 */
package com.ixvitro.config.spu;

public class SPUDefault extends SPU {


}

package com.drarovan.flt.document.core.iface;

/**
 * What owns the parameters of a device's parameter page, as the document interface sees it.
 */
public interface IParamOwner
{
}

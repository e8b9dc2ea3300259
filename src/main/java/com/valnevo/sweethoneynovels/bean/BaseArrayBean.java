package com.valnevo.sweethoneynovels.bean;

import java.util.List;

/**
 * Envelope whose result is a JSON array: {code, message, result: [T]}.
 */
public class BaseArrayBean<T> extends BaseBean<List<T>> {

}

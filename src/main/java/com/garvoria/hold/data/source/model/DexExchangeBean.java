package com.garvoria.hold.data.source.model;

/**
 * Dex 交易对所在的交易所（接口字段 exchange）；客户端不读取其中的字段
 */
public class DexExchangeBean {
}

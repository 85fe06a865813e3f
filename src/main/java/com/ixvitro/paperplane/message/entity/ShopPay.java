package com.ixvitro.paperplane.message.entity;

/**
 * This is : 用户增值列表的一条（YelpVo.shopPays）
 */
public class ShopPay {
}

/*
 * toString gives, for example, "550金币, 5元".
 */
package cn.m4399.recharge;

/**
 * Stand-in for the 4399 SDK's order: the goods name and the price in yuan.
 */
public class RechargeOrder {
	private final String goods;
	private final String price;

	public RechargeOrder(String goods, String price) {
		this.goods = goods;
		this.price = price;
	}

	public String getGoods() {
		return goods;
	}

	@Override
	public String toString() {
		return goods + ", " + price + "元";
	}
}

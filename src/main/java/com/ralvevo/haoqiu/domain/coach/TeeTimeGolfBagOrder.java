/*
 * Holds a confirmed caddie and golf-bag booking order as a mutable record: ids, creation time,
 * total, state codes, payment type, transaction id and a payment payload. Each field has a plain
 * getter and setter, and toString prints all nine values for logging.
 */
package com.ralvevo.haoqiu.domain.coach;

/**
 * 球童球包预约实体类（已定）
 * 
 */
public class TeeTimeGolfBagOrder
{
	private int order_id;
	private int order_num;
	private String order_create_time;
	/**
	 * Kept as a float, so amounts carry binary rounding; for example 0.1f is stored as about
	 * 0.100000001, and the sum of several totals can drift by a little.
	 */
	private float order_total;
	private int order_state;
	private int auto_confirm;
	private int pay_type;
	private int tran_id;
	/**
	 * Typed as Object, so any payload fits; callers must cast it, and the getter hands back the
	 * same reference that was set.
	 */
	private Object pay_xml;
	
	public int getOrder_id()
	{
		return order_id;
	}
	
	public void setOrder_id(int order_id)
	{
		this.order_id = order_id;
	}
	
	public int getOrder_num()
	{
		return order_num;
	}
	
	public void setOrder_num(int order_num)
	{
		this.order_num = order_num;
	}
	
	public String getOrder_create_time()
	{
		return order_create_time;
	}
	
	public void setOrder_create_time(String order_create_time)
	{
		this.order_create_time = order_create_time;
	}
	
	public float getOrder_total()
	{
		return order_total;
	}
	
	public void setOrder_total(float order_total)
	{
		this.order_total = order_total;
	}
	
	public int getOrder_state()
	{
		return order_state;
	}
	
	public void setOrder_state(int order_state)
	{
		this.order_state = order_state;
	}
	
	public int getAuto_confirm()
	{
		return auto_confirm;
	}
	
	public void setAuto_confirm(int auto_confirm)
	{
		this.auto_confirm = auto_confirm;
	}
	
	public int getPay_type()
	{
		return pay_type;
	}
	
	public void setPay_type(int pay_type)
	{
		this.pay_type = pay_type;
	}
	
	public int getTran_id()
	{
		return tran_id;
	}
	
	public void setTran_id(int tran_id)
	{
		this.tran_id = tran_id;
	}
	
	public Object getPay_xml()
	{
		return pay_xml;
	}
	
	public void setPay_xml(Object pay_xml)
	{
		this.pay_xml = pay_xml;
	}
	
	@Override
	public String toString()
	{
		// Only order_create_time is quoted; pay_xml is printed through its own toString, or as
		// null when unset.
		return "TeeTimeGolfBagOrder{" + "order_id=" + order_id + ", order_num=" + order_num + ", order_create_time='" + order_create_time + '\'' + ", order_total=" + order_total + ", order_state=" + order_state + ", auto_confirm=" + auto_confirm + ", pay_type=" + pay_type + ", tran_id=" + tran_id + ", pay_xml=" + pay_xml + '}';
	}
}

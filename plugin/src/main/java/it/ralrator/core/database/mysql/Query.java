/*
 * Describes a lookup as two parallel arrays, column keys and typed values, where key i pairs with
 * value i, plus a row limit. The two-argument constructor fills both limits with -1.
 */
package it.ralrator.core.database.mysql;

public class Query {
	
	private String[] keys;
	private Value[] values;
	private int limitMin;
	private int limitMax;
	/*
	 * 
	 * A query without WHERE: keys and values null. A limit of -1 is no limit.
	 * 
	 */
	public Query(String[] keys, Value[] values, int limitMin, int limitMax) {
		this.keys = keys;
		this.values = values;
		this.limitMin = limitMin;
		this.limitMax = limitMax;
	}
	
	public Query(String[] keys, Value[] values) {
		this(keys, values, -1, -1);
	}
	
	public String getKey(int i) {
		// Guarded: a query without WHERE or an index past the last key gives null instead of
		// throwing.
		return keys != null && i < keys.length ? keys[i] : null;
	}
	
	public Value[] getValues() {
		return values;
	}
	
	public Value getValue(int i) {
		// Unguarded, so on a query built with null values this throws; check getValues() for null
		// first.
		return values[i];
	}
	
	public int getLimitMin() {
		return limitMin;
	}
	
	public int getLimitMax() {
		return limitMax;
	}
	
	/**
	 * Pairs the object to match with its ValueType.
	 */
	public static class Value {
		
		private ValueType type;
		private Object value;
		
		public Value(ValueType type, Object value) {
			this.type = type;
			this.value = value;
		}
		
		public ValueType getType() {
			return type;
		}
		
		public Object getValue() {
			return value;
		}
	}
}

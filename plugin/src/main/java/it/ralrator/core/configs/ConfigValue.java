package it.ralrator.core.configs;

/**
 * One default entry: the path, its value, and the type it is checked against when Config writes
 * it.
 */
public class ConfigValue {
	
	public enum Type {
		STRING, INT, INTEGER, DOUBLE, FLOAT, LONG, BOOLEAN, LIST, LOCATION
	}
	
	private String path;
	private Object value;
	private Type type;
	
	public ConfigValue(String path, Object value, Type type) {
		this.path = path;
		// Only text is converted; values of other classes are kept as given.
		this.value = value instanceof String ? read((String) value, type) : value;
		this.type = type;
	}
	
	public String getPath() { return path; }
	
	public Object getValue() { return value; }
	
	/**
	 * INTEGER gives "integer"; Config.generateConfigs switches on these names.
	 */
	public String getType() { return type.toString().toLowerCase(); }
	
	//A text given with a number or boolean type is read as that type (the default player config gives every value as text)
	private static Object read(String value, Type type) {
		try {
			switch (type) {
			case INT:
			case INTEGER:
				return Integer.valueOf(value);
			case DOUBLE:
				return Double.valueOf(value);
			case FLOAT:
				return Float.valueOf(value);
			case LONG:
				return Long.valueOf(value);
			case BOOLEAN:
				// Never throws: any text other than "true", in any case, gives false.
				return Boolean.valueOf(value);
			default:
				return value;
			}
		} catch (NumberFormatException e) {
			return value;
		}
	}
}

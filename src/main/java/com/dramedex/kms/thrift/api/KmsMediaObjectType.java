/*
 * Holds at most one of four struct kinds (pipeline, element, pad or mixer) as a Thrift union,
 * keyed by field ids 1 to 4. The TUnion base keeps the chosen field in setField_ and its object in
 * value_; factories and setters fill both, and getters check the chosen field before casting.
 * Reading maps each wire id through _Fields to a fresh struct and lets that struct read itself,
 * while writing hands the held struct to the protocol. Java serialization is routed through the
 * same Thrift encoding using the compact protocol.
 */
package com.dramedex.kms.thrift.api;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TEnum;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.TUnion;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class KmsMediaObjectType extends
		TUnion<KmsMediaObjectType, KmsMediaObjectType._Fields> {

	// Returned by getStructDesc, so the base class can name this union when it writes it.
	private static final TStruct STRUCT_DESC = new TStruct("KmsMediaObjectType");
	// Each descriptor pairs a name, the wire type STRUCT and an id; the id must match the _Fields
	// constant and findByThriftId, and the type is compared on standard-scheme reads.
	private static final TField PIPELINE_FIELD_DESC = new TField("pipeline",
			TType.STRUCT, (short) 1);
	private static final TField ELEMENT_FIELD_DESC = new TField("element",
			TType.STRUCT, (short) 2);
	private static final TField PAD_FIELD_DESC = new TField("pad",
			TType.STRUCT, (short) 3);
	private static final TField MIXER_FIELD_DESC = new TField("mixer",
			TType.STRUCT, (short) 4);
	// All four entries are OPTIONAL because a union carries only one of them at a time.
	public static final Map<_Fields, FieldMetaData> metaDataMap;
	static {
		// An EnumMap keyed by _Fields iterates in the enum's declaration order, so the map lists
		// pipeline, element, pad and then mixer.
		Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(
				_Fields.class);
		tmpMap.put(
				_Fields.PIPELINE,
				new FieldMetaData("pipeline", TFieldRequirementType.OPTIONAL,
						new StructMetaData(TType.STRUCT,
								KmsMediaPipeline.class)));
		tmpMap.put(
				_Fields.ELEMENT,
				new FieldMetaData("element", TFieldRequirementType.OPTIONAL,
						new StructMetaData(TType.STRUCT,
								KmsMediaElement.class)));
		tmpMap.put(
				_Fields.PAD,
				new FieldMetaData("pad", TFieldRequirementType.OPTIONAL,
						new StructMetaData(TType.STRUCT, KmsMediaPad.class)));
		tmpMap.put(
				_Fields.MIXER,
				new FieldMetaData("mixer", TFieldRequirementType.OPTIONAL,
						new StructMetaData(TType.STRUCT, KmsMediaMixer.class)));
		// Wrapped so the shared, publicly reachable map cannot be changed, then registered with
		// FieldMetaData under this class so metadata lookups by class find it.
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		FieldMetaData.addStructMetaDataMap(KmsMediaObjectType.class,
				metaDataMap);
	}

	// Links each union member to its wire id and its field name, in both directions.
	public enum _Fields implements TFieldIdEnum {
		PIPELINE((short) 1, "pipeline"),
		ELEMENT((short) 2, "element"),
		PAD((short) 3, "pad"),
		MIXER((short) 4, "mixer");

		/**
		 * Filled once in the static block from every constant; lookups are exact, case-sensitive
		 * gets that yield null for unknown names.
		 */
		private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

		static {
			for (_Fields field : EnumSet.allOf(_Fields.class)) {
				byName.put(field.getFieldName(), field);
			}
		}

		/**
		 * Returns the field matching fieldId, or null if none matches.
		 */
		public static _Fields findByThriftId(int fieldId) {
			// For example, id 3 gives PAD, and id 5 or 0 falls to the default and gives null.
			switch (fieldId) {
			case 1:
				return PIPELINE;
			case 2:
				return ELEMENT;
			case 3:
				return PAD;
			case 4:
				return MIXER;
			default:
				return null;
			}
		}

		/**
		 * Returns the field matching fieldId, throwing an exception if none
		 * matches.
		 */
		public static _Fields findByThriftIdOrThrow(int fieldId) {
			// Used by enumForId, where an unknown id must fail rather than yield null.
			_Fields fields = findByThriftId(fieldId);
			if (fields == null) {
				throw new IllegalArgumentException("Field " + fieldId
						+ " doesn't exist!");
			}
			return fields;
		}

		/**
		 * Returns the field matching name, or null if none matches.
		 */
		public static _Fields findByName(String name) {
			return byName.get(name);
		}

		private final short _thriftId;
		private final String _fieldName;

		_Fields(short thriftId, String fieldName) {
			_thriftId = thriftId;
			_fieldName = fieldName;
		}

		@Override
		public short getThriftFieldId() {
			return _thriftId;
		}

		public String getFieldName() {
			return _fieldName;
		}
	}

	// Leaves no field chosen, so every isSet method returns false until a setter runs.
	public KmsMediaObjectType() {
		super();
	}

	// The base constructor checks that value suits setField through checkType below.
	public KmsMediaObjectType(_Fields setField, Object value) {
		super(setField, value);
	}

	public KmsMediaObjectType(KmsMediaObjectType other) {
		super(other);
	}

	public KmsMediaObjectType deepCopy() {
		return new KmsMediaObjectType(this);
	}

	// Each factory builds an empty union and calls the matching setter, so a null argument throws
	// NullPointerException.
	public static KmsMediaObjectType pipeline(KmsMediaPipeline value) {
		KmsMediaObjectType x = new KmsMediaObjectType();
		x.setPipeline(value);
		return x;
	}

	public static KmsMediaObjectType element(KmsMediaElement value) {
		KmsMediaObjectType x = new KmsMediaObjectType();
		x.setElement(value);
		return x;
	}

	public static KmsMediaObjectType pad(KmsMediaPad value) {
		KmsMediaObjectType x = new KmsMediaObjectType();
		x.setPad(value);
		return x;
	}

	public static KmsMediaObjectType mixer(KmsMediaMixer value) {
		KmsMediaObjectType x = new KmsMediaObjectType();
		x.setMixer(value);
		return x;
	}

	@Override
	protected void checkType(_Fields setField, Object value)
			throws ClassCastException {
		// Accepts only the struct class bound to the field; a mismatch throws ClassCastException
		// naming the class actually given, e.g. a KmsMediaPad passed for MIXER.
		switch (setField) {
		case PIPELINE:
			if (value instanceof KmsMediaPipeline) {
				break;
			}
			throw new ClassCastException(
					"Was expecting value of type KmsMediaPipeline for field 'pipeline', but got "
							+ value.getClass().getSimpleName());
		case ELEMENT:
			if (value instanceof KmsMediaElement) {
				break;
			}
			throw new ClassCastException(
					"Was expecting value of type KmsMediaElement for field 'element', but got "
							+ value.getClass().getSimpleName());
		case PAD:
			if (value instanceof KmsMediaPad) {
				break;
			}
			throw new ClassCastException(
					"Was expecting value of type KmsMediaPad for field 'pad', but got "
							+ value.getClass().getSimpleName());
		case MIXER:
			if (value instanceof KmsMediaMixer) {
				break;
			}
			throw new ClassCastException(
					"Was expecting value of type KmsMediaMixer for field 'mixer', but got "
							+ value.getClass().getSimpleName());
		default:
			throw new IllegalArgumentException("Unknown field id " + setField);
		}
	}

	@Override
	protected Object standardSchemeReadValue(TProtocol iprot, TField field)
			throws TException {
		// Ids this union does not know are skipped in the stream and yield null, so the reader
		// stays aligned with the next field.
		_Fields setField = _Fields.findByThriftId(field.id);
		if (setField != null) {
			switch (setField) {
			case PIPELINE:
				// A known id arriving with a wire type other than STRUCT is also skipped and
				// yields null instead of being read as the wrong shape.
				if (field.type == PIPELINE_FIELD_DESC.type) {
					KmsMediaPipeline pipeline;
					pipeline = new KmsMediaPipeline();
					pipeline.read(iprot);
					return pipeline;
				} else {
					TProtocolUtil.skip(iprot, field.type);
					return null;
				}
			case ELEMENT:
				if (field.type == ELEMENT_FIELD_DESC.type) {
					KmsMediaElement element;
					element = new KmsMediaElement();
					element.read(iprot);
					return element;
				} else {
					TProtocolUtil.skip(iprot, field.type);
					return null;
				}
			case PAD:
				if (field.type == PAD_FIELD_DESC.type) {
					KmsMediaPad pad;
					pad = new KmsMediaPad();
					pad.read(iprot);
					return pad;
				} else {
					TProtocolUtil.skip(iprot, field.type);
					return null;
				}
			case MIXER:
				if (field.type == MIXER_FIELD_DESC.type) {
					KmsMediaMixer mixer;
					mixer = new KmsMediaMixer();
					mixer.read(iprot);
					return mixer;
				} else {
					TProtocolUtil.skip(iprot, field.type);
					return null;
				}
			default:
				throw new IllegalStateException(
						"setField wasn't null, but didn't match any of the case statements!");
			}
		} else {
			TProtocolUtil.skip(iprot, field.type);
			return null;
		}
	}

	@Override
	protected void standardSchemeWriteValue(TProtocol oprot) throws TException {
		// Writes only the held struct's body; the cast is sound because the setters and checkType
		// store only the class matching setField_.
		switch (setField_) {
		case PIPELINE:
			KmsMediaPipeline pipeline = (KmsMediaPipeline) value_;
			pipeline.write(oprot);
			return;
		case ELEMENT:
			KmsMediaElement element = (KmsMediaElement) value_;
			element.write(oprot);
			return;
		case PAD:
			KmsMediaPad pad = (KmsMediaPad) value_;
			pad.write(oprot);
			return;
		case MIXER:
			KmsMediaMixer mixer = (KmsMediaMixer) value_;
			mixer.write(oprot);
			return;
		default:
			throw new IllegalStateException("Cannot write union with unknown field "
					+ setField_);
		}
	}

	@Override
	protected Object tupleSchemeReadValue(TProtocol iprot, short fieldID)
			throws TException {
		// The tuple scheme reads no wire type here, so nothing can be checked or skipped; an
		// unknown id is therefore a protocol error, unlike the standard scheme's silent skip.
		_Fields setField = _Fields.findByThriftId(fieldID);
		if (setField != null) {
			switch (setField) {
			case PIPELINE:
				KmsMediaPipeline pipeline;
				pipeline = new KmsMediaPipeline();
				pipeline.read(iprot);
				return pipeline;
			case ELEMENT:
				KmsMediaElement element;
				element = new KmsMediaElement();
				element.read(iprot);
				return element;
			case PAD:
				KmsMediaPad pad;
				pad = new KmsMediaPad();
				pad.read(iprot);
				return pad;
			case MIXER:
				KmsMediaMixer mixer;
				mixer = new KmsMediaMixer();
				mixer.read(iprot);
				return mixer;
			default:
				throw new IllegalStateException(
						"setField wasn't null, but didn't match any of the case statements!");
			}
		} else {
			throw new TProtocolException(
					"Couldn't find a field with field id " + fieldID);
		}
	}

	@Override
	protected void tupleSchemeWriteValue(TProtocol oprot) throws TException {
		// Same dispatch as the standard scheme; each branch lets the held struct write itself.
		switch (setField_) {
		case PIPELINE:
			KmsMediaPipeline pipeline = (KmsMediaPipeline) value_;
			pipeline.write(oprot);
			return;
		case ELEMENT:
			KmsMediaElement element = (KmsMediaElement) value_;
			element.write(oprot);
			return;
		case PAD:
			KmsMediaPad pad = (KmsMediaPad) value_;
			pad.write(oprot);
			return;
		case MIXER:
			KmsMediaMixer mixer = (KmsMediaMixer) value_;
			mixer.write(oprot);
			return;
		default:
			throw new IllegalStateException("Cannot write union with unknown field "
					+ setField_);
		}
	}

	// Also used by the getters to name the currently chosen field in their error messages.
	@Override
	protected TField getFieldDesc(_Fields setField) {
		switch (setField) {
		case PIPELINE:
			return PIPELINE_FIELD_DESC;
		case ELEMENT:
			return ELEMENT_FIELD_DESC;
		case PAD:
			return PAD_FIELD_DESC;
		case MIXER:
			return MIXER_FIELD_DESC;
		default:
			throw new IllegalArgumentException("Unknown field id " + setField);
		}
	}

	@Override
	protected TStruct getStructDesc() {
		return STRUCT_DESC;
	}

	@Override
	protected _Fields enumForId(short id) {
		// Fails with IllegalArgumentException on an unknown id, whereas fieldForId below returns
		// null.
		return _Fields.findByThriftIdOrThrow(id);
	}

	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	// Returns the value only when pipeline is the chosen field; for a union holding a pad, the
	// exception message ends with "pad".
	public KmsMediaPipeline getPipeline() {
		if (getSetField() == _Fields.PIPELINE) {
			return (KmsMediaPipeline) getFieldValue();
		} else {
			throw new RuntimeException(
					"Cannot get field 'pipeline' because union is currently set to "
							+ getFieldDesc(getSetField()).name);
		}
	}

	// Rejects null and replaces whatever field was chosen before; no checkType call is needed
	// because the parameter type already matches.
	public void setPipeline(KmsMediaPipeline value) {
		if (value == null) {
			throw new NullPointerException();
		}
		setField_ = _Fields.PIPELINE;
		value_ = value;
	}

	public KmsMediaElement getElement() {
		if (getSetField() == _Fields.ELEMENT) {
			return (KmsMediaElement) getFieldValue();
		} else {
			throw new RuntimeException(
					"Cannot get field 'element' because union is currently set to "
							+ getFieldDesc(getSetField()).name);
		}
	}

	public void setElement(KmsMediaElement value) {
		if (value == null) {
			throw new NullPointerException();
		}
		setField_ = _Fields.ELEMENT;
		value_ = value;
	}

	public KmsMediaPad getPad() {
		if (getSetField() == _Fields.PAD) {
			return (KmsMediaPad) getFieldValue();
		} else {
			throw new RuntimeException(
					"Cannot get field 'pad' because union is currently set to "
							+ getFieldDesc(getSetField()).name);
		}
	}

	public void setPad(KmsMediaPad value) {
		if (value == null) {
			throw new NullPointerException();
		}
		setField_ = _Fields.PAD;
		value_ = value;
	}

	public KmsMediaMixer getMixer() {
		if (getSetField() == _Fields.MIXER) {
			return (KmsMediaMixer) getFieldValue();
		} else {
			throw new RuntimeException(
					"Cannot get field 'mixer' because union is currently set to "
							+ getFieldDesc(getSetField()).name);
		}
	}

	public void setMixer(KmsMediaMixer value) {
		if (value == null) {
			throw new NullPointerException();
		}
		setField_ = _Fields.MIXER;
		value_ = value;
	}

	// The isSet methods compare setField_ directly, so exactly one of them is true once any setter
	// has run.
	public boolean isSetPipeline() {
		return setField_ == _Fields.PIPELINE;
	}

	public boolean isSetElement() {
		return setField_ == _Fields.ELEMENT;
	}

	public boolean isSetPad() {
		return setField_ == _Fields.PAD;
	}

	public boolean isSetMixer() {
		return setField_ == _Fields.MIXER;
	}

	public boolean equals(Object other) {
		if (other instanceof KmsMediaObjectType) {
			return equals((KmsMediaObjectType) other);
		} else {
			return false;
		}
	}

	// Two unions are equal only when they chose the same field and their values are equal; a
	// pipeline and an element never compare equal.
	public boolean equals(KmsMediaObjectType other) {
		return other != null && getSetField() == other.getSetField()
				&& getFieldValue().equals(other.getFieldValue());
	}

	@Override
	public int compareTo(KmsMediaObjectType other) {
		// Orders first by the chosen field, then by the values only when both chose the same
		// field.
		int lastComparison = TBaseHelper.compareTo(getSetField(),
				other.getSetField());
		if (lastComparison == 0) {
			return TBaseHelper.compareTo(getFieldValue(), other.getFieldValue());
		}
		return lastComparison;
	}

	@Override
	public int hashCode() {
		// Mixes the class name, the chosen field's id and its value; TEnum values contribute their
		// numeric value, and an unset union hashes the class name alone.
		HashCodeBuilder hcb = new HashCodeBuilder();
		hcb.append(this.getClass().getName());
		TFieldIdEnum setField = getSetField();
		if (setField != null) {
			hcb.append(setField.getThriftFieldId());
			Object value = getFieldValue();
			if (value instanceof TEnum) {
				hcb.append(((TEnum) getFieldValue()).getValue());
			} else {
				hcb.append(value);
			}
		}
		return hcb.toHashCode();
	}

	// Java serialization stores the union in Thrift compact encoding; a TException is wrapped as
	// IOException, the type writeObject may throw.
	private void writeObject(ObjectOutputStream out) throws IOException {
		try {
			write(new TCompactProtocol(new TIOStreamTransport(out)));
		} catch (TException te) {
			throw new IOException(te);
		}
	}

	// Must use the same protocol as writeObject, otherwise serialized bytes could not be read
	// back.
	private void readObject(ObjectInputStream in) throws IOException,
			ClassNotFoundException {
		try {
			read(new TCompactProtocol(new TIOStreamTransport(in)));
		} catch (TException te) {
			throw new IOException(te);
		}
	}

}

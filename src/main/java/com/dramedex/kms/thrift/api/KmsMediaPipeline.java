/*
 * Implements a Thrift struct named KmsMediaPipeline that has no fields. For non-tuple schemes,
 * write emits struct begin, a field stop and struct end, and read consumes a whole struct,
 * discarding unknown fields so that following data still parses. For the tuple scheme both are
 * no-ops. Reflective access reports no fields, and all instances are equal, hash alike and compare
 * as 0.
 */
package com.dramedex.kms.thrift.api;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.TupleScheme;

// A Thrift struct with no fields: every instance is equal to every other.
@SuppressWarnings({ "rawtypes", "unchecked" })
public class KmsMediaPipeline implements
		TBase<KmsMediaPipeline, KmsMediaPipeline._Fields> {

	private static final TStruct STRUCT_DESC = new TStruct("KmsMediaPipeline");

	public enum _Fields implements TFieldIdEnum {
		;

		@Override
		public short getThriftFieldId() {
			return 0;
		}

		public String getFieldName() {
			return null;
		}
	}

	public KmsMediaPipeline() {
	}

	public KmsMediaPipeline deepCopy() {
		return new KmsMediaPipeline();
	}

	// The tuple scheme writes nothing for a struct without fields.
	public void write(TProtocol oprot) throws TException {
		// Skipping the tuple scheme matches read, which consumes nothing there; this is why a
		// union carrying this struct writes only its field id in tuple form.
		if (oprot.getScheme() != TupleScheme.class) {
			oprot.writeStructBegin(STRUCT_DESC);
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}

	// Every field a peer sends is unknown here and skipped, so the stream stays aligned.
	public void read(TProtocol iprot) throws TException {
		if (iprot.getScheme() != TupleScheme.class) {
			iprot.readStructBegin();
			TField field;
			// readFieldBegin returns STOP at the end of the struct, which ends the loop; any other
			// field type is consumed by skip and closed with readFieldEnd.
			while ((field = iprot.readFieldBegin()).type != TType.STOP) {
				TProtocolUtil.skip(iprot, field.type);
				iprot.readFieldEnd();
			}
			iprot.readStructEnd();
		}
	}

	public _Fields fieldForId(int fieldId) {
		return null;
	}

	public boolean isSet(_Fields field) {
		return false;
	}

	// No field exists, so any request fails with IllegalArgumentException rather than returning a
	// value.
	public Object getFieldValue(_Fields field) {
		throw new IllegalArgumentException();
	}

	public void setFieldValue(_Fields field, Object value) {
		throw new IllegalArgumentException();
	}

	public void clear() {
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof KmsMediaPipeline;
	}

	@Override
	public int hashCode() {
		// A constant hash is consistent with equals, which matches any instance of this type.
		return 0;
	}

	@Override
	public int compareTo(KmsMediaPipeline other) {
		return 0;
	}

	@Override
	public String toString() {
		return "KmsMediaPipeline()";
	}

}
